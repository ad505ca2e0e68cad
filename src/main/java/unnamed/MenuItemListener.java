/*
 * Handles a tap on a favourite stop's menu. One item opens a text dialog prefilled with the stop's
 * custom description. Every other item removes the stop from the fragment's list, its adapter and
 * the repository at once, then shows a snackbar whose cancel action gets the stop, its old
 * position and the list so it can be put back.
 */
package unnamed;

import android.text.InputType;
import android.view.MenuItem;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import com.google.android.material.snackbar.Snackbar;
import com.lorlanix.stm.common.models.FavoriteBusStop;
import com.lorlanix.stm.mvd.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A favourite stop's menu: rename it (RenameDialogCallback) or remove it, with a snackbar that puts
 * it back (FavoriteClickListener).
 */
public final class MenuItemListener implements Function2 {
    public final int kind;
    public final FavoriteStopsFragment fragment;

    public MenuItemListener(int kind, FavoriteStopsFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object item, Object menuItem) {
        FavoriteBusStop stop = (FavoriteBusStop) item;
        // The rename item is matched by a string resource id used as its menu item id. Nothing
        // changes until the dialog's input callback runs.
        if (((MenuItem) menuItem).getItemId() == R.string.dialog_title_description) {
            MaterialDialog dialog = new MaterialDialog(this.fragment.requireActivity(), ModalDialog.INSTANCE);
            dialog.title(R.string.dialog_title_description, null);
            dialog.positiveButton(android.R.string.ok, null, null);
            DialogInputExtKt.input(dialog, null, null, stop.getBusStopCustomDescription(), null, InputType.TYPE_CLASS_TEXT, null, true, false, new RenameDialogCallback(this.fragment, stop, 2));
            dialog.show();
            return Unit.INSTANCE;
        }
        RecyclerView recyclerView = this.fragment.binding.recyclerView;
        // The position is read before removal, so the adapter learns which row left and the undo
        // action can reinsert the stop at the same index.
        int position = this.fragment.stops.indexOf(stop);
        this.fragment.stops.remove(position);
        recyclerView.getAdapter().notifyItemRemoved(position);
        this.fragment.stopsRepository.removeStop(stop);
        this.fragment.updateEmptyState();
        Snackbar.make(recyclerView, stop.toString(), Snackbar.LENGTH_LONG)
                .setAction(android.R.string.cancel, new FavoriteClickListener(this.fragment, position, stop, recyclerView, 2))
                .show();
        return Unit.INSTANCE;
    }
}
