/*
 * Two-argument callback that applies text entered in a MaterialDialog input as an item's new name;
 * the first argument is the dialog and the second is the text. The variant picks the owner and
 * item types: 0 renames a favorite bus line in FavoriteLinesFragment, 1 a favorite place in
 * MapBaseFragment, and any other value a favorite bus stop in FavoriteStopsFragment. Each branch
 * updates the item, stores or re-lists it, refreshes the visible UI, hides the keyboard from the
 * dialog's input field and returns Unit.
 */
package unnamed;

import com.lorlanix.stm.mvd.databinding.MapFragmentBinding;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.input.DialogInputExtKt;

import com.lorlanix.stm.common.models.FavoriteBusLine;
import com.lorlanix.stm.common.models.FavoriteBusStop;
import com.lorlanix.stm.common.models.FavoritePlace;
import com.lorlanix.stm.mvd.databinding.FragmentLinesBinding;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class RenameDialogCallback implements Function2 {
    public final Object item;
    public final BaseFragment owner;
    /**
     * Must match the owner and item types, or the casts in invoke fail with ClassCastException.
     */
    public final int variant;

    public RenameDialogCallback(BaseFragment baseFragment, Object obj, int i) {
        this.variant = i;
        this.owner = baseFragment;
        this.item = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit;
        switch (this.variant) {
            case 0: {
                FavoriteLinesFragment favoriteLinesFragment = (FavoriteLinesFragment) this.owner;
                FavoriteBusLine favoriteBusLine = (FavoriteBusLine) this.item;
                MaterialDialog dialog = (MaterialDialog) obj;
                CharSequence charSequence = (CharSequence) obj2;
                // The description is set before save, so the stored line carries the new name.
                favoriteBusLine.setDescription(charSequence.toString());
                FavoriteStore favoriteList = favoriteLinesFragment.linesRepository;
                favoriteList.save(favoriteBusLine);
                FragmentLinesBinding binding = favoriteLinesFragment.binding;
                RecyclerView.Adapter adapter = binding.recycler.getAdapter();
                if (adapter != null) {
                    // The whole list is refreshed because the changed row's position is not known
                    // here; this is skipped when no adapter is attached.
                    adapter.notifyDataSetChanged();
                }
                EditText editText = DialogInputExtKt.getInputField(dialog);
                Context context = favoriteLinesFragment.getContext();
                // A detached fragment has no context, so in that case the keyboard is left as it
                // is.
                if (context != null) {
                    KeyboardUtils.hideKeyboard(context, editText);
                }
                FavoriteLinesFragment.trackLineEvent("lines_name_changed", favoriteBusLine, -1);
                unit = Unit.INSTANCE;
                break;
            }
            case 1: {
                MapBaseFragment mapBaseFragment = (MapBaseFragment) this.owner;
                FavoritePlace place = (FavoritePlace) this.item;
                MaterialDialog dialog2 = (MaterialDialog) obj;
                CharSequence charSequence2 = (CharSequence) obj2;
                String s = charSequence2.toString();
                place.setDescription(s);
                MapFragmentBinding binding2 = mapBaseFragment.binding;
                ((TextView) binding2.mapSelectedPlaceLayout.descTextView).setText(place.getDescription());
                // Removing the place first and re-adding it at index 0 moves an existing place to
                // the front instead of listing it twice.
                if (mapBaseFragment.getFavoritePlacesManager().getAll().contains(place)) {
                    mapBaseFragment.getFavoritePlacesManager().remove(place);
                }
                mapBaseFragment.getFavoritePlacesManager().addPlace(0, place);
                // Runs in the fragment's lifecycle scope, so the coroutine is cancelled when that
                // lifecycle is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mapBaseFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RepositoryReloadCoroutine(mapBaseFragment, null));
                EditText editText2 = DialogInputExtKt.getInputField(dialog2);
                Context context2 = mapBaseFragment.getContext();
                if (context2 != null) {
                    KeyboardUtils.hideKeyboard(context2, editText2);
                }
                unit = Unit.INSTANCE;
                break;
            }
            default: {
                FavoriteStopsFragment favoriteStopsFragment = (FavoriteStopsFragment) this.owner;
                FavoriteBusStop favoriteBusStop = (FavoriteBusStop) this.item;
                MaterialDialog dialog3 = (MaterialDialog) obj;
                CharSequence charSequence3 = (CharSequence) obj2;
                favoriteBusStop.setBusStopCustomDescription(charSequence3.toString());
                FavoriteStore stopsRepository = favoriteStopsFragment.stopsRepository;
                // With no repository, the new name is kept only on the in-memory item.
                if (stopsRepository != null) {
                    stopsRepository.save(favoriteBusStop);
                }
                RecyclerView.Adapter adapter2 = favoriteStopsFragment.binding.recyclerView.getAdapter();
                if (adapter2 != null) {
                    adapter2.notifyDataSetChanged();
                }
                EditText editText3 = DialogInputExtKt.getInputField(dialog3);
                Context context3 = favoriteStopsFragment.getContext();
                if (context3 != null) {
                    KeyboardUtils.hideKeyboard(context3, editText3);
                }
                FavoriteStopsFragment.trackStopEvent("stops_name_changed", favoriteBusStop, -1);
                unit = Unit.INSTANCE;
                break;
            }
        }
        // Unit is returned because the callback implements a Kotlin function type.
        return unit;
    }
}
