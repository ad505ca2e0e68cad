/*
 * Runs when the import dialog is confirmed: it reads the stored list of places, appends the
 * favourites at the checked indices, and saves the whole list back.
 */
package unnamed;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorlanix.stm.sync.SyncFavoritesActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** On the import dialog's positive button: adds the checked places to the file FavoritePlaces. */
public final class ImportConfirmListener implements Function3<MaterialDialog, int[], List<? extends CharSequence>, Unit> {
    public final SyncFavoritesActivity activity;
    public final ArrayList favorites;

    public ImportConfirmListener(SyncFavoritesActivity activity, ArrayList favorites) {
        this.activity = activity;
        this.favorites = favorites;
    }

    @Override
    public Unit invoke(MaterialDialog dialog, int[] indices, List<? extends CharSequence> items) {
        ArrayList places = activity.favoriteStore.retrieveList();
        // Indices refer to the favorites list the dialog was built from; a place already stored is
        // appended again, because nothing checks for duplicates.
        for (int index : indices) {
            places.add(favorites.get(index));
        }
        activity.favoriteStore.storeList(places);
        return Unit.INSTANCE;
    }
}
