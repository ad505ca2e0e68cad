/*
 * Maps each backup-screen button to Drive work on SyncFavoritesActivity, chosen by the action
 * index given at construction. Restore, save and old-format restore each show the loading dialog
 * and disable their own button before calling searchFileByName with a found-file callback and a
 * failure callback. Delete only opens a confirmation dialog. Any other action starts the sign-in
 * flow, whose result comes back to the activity under REQUEST_SIGN_IN.
 */
package unnamed;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.api.services.drive.model.File;
import com.google.gson.Gson;
import com.lorlanix.stm.mvd.R;
import com.lorlanix.stm.sync.SyncFavoritesActivity;

import kotlin.Unit;

/**
 * The buttons of SyncFavoritesActivity: 0 restore, 1 save, 2 delete (after a confirmation),
 * 3 restore a backup of the old format, 4 sign in with Google for the Drive app folder.
 */
public final class SyncFavoritesClickListener implements View.OnClickListener {
    /** Drive name of the backups written by the app's old versions (FavoriteContent reads them). */
    public static final String OLD_BACKUP_NAME = "StmMontevideoFavorites";

    public final SyncFavoritesActivity activity;
    public final int action;

    public SyncFavoritesClickListener(SyncFavoritesActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        SyncFavoritesActivity activity = this.activity;
        switch (action) {
            case 0: {
                activity.showLoadingDialog();
                activity.binding.restoreButton.setEnabled(false);
                // The kind-7 callback goes both into BusStopCallbacks and to searchFileByName as
                // its failure argument, so one object serves both places.
                SyncFavoritesCallback onFailure = new SyncFavoritesCallback(activity, 7);
                activity.searchFileByName("FavoritePlaces",
                        new BusStopCallbacks(activity, onFailure, new SyncFavoritesCallback(activity, 6), 1), onFailure);
                return;
            }
            case 1: {
                activity.showLoadingDialog();
                activity.binding.saveButton.setEnabled(false);
                // The content is the store's current list, serialized with the store's Gson
                // instance. It is built once before the search, so both DriveSyncCallback paths
                // below upload the same string.
                String content = ((Gson) activity.favoriteStore.gsonHolder.getValue()).toJson(activity.favoriteStore.retrieveList());
                SyncFavoritesCallback onFailure = new SyncFavoritesCallback(activity, 0);
                // onFailure is a SyncFavoritesCallback of kind 0 and onSaved a FailureCallback of
                // kind 0; the two DriveSyncCallback instances below each receive this pair.
                FailureCallback onSaved = new FailureCallback(activity, 0);
                // A found backup is overwritten; a missing one is created first (DriveSyncCallback).
                activity.searchFileByName("FavoritePlaces", file -> new DriveSyncCallback(activity, content, onFailure, onSaved)
                        .invoke(((File) file).getId()), new DriveSyncCallback(activity, content, onSaved, onFailure));
                return;
            }
            case 2: {
                // Nothing reaches Drive here. Only the OK button's SyncFavoritesCallback of kind 1
                // acts, and the cancel button has no callback.
                MaterialDialog dialog = new MaterialDialog(activity, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
                dialog.message(R.string.sync_favorites_delete, null, null);
                dialog.positiveButton(android.R.string.ok, null, new SyncFavoritesCallback(activity, 1));
                dialog.negativeButton(android.R.string.cancel, null, null);
                dialog.show();
                return;
            }
            case 3: {
                activity.showLoadingDialog();
                activity.binding.restoreOlderButton.setEnabled(false);
                SyncFavoritesCallback onFailure = new SyncFavoritesCallback(activity, 3);
                // Same flow as action 0, but it searches for the old backup name and uses callback
                // kinds 2 and 3 in place of 6 and 7.
                activity.searchFileByName(OLD_BACKUP_NAME,
                        new BusStopCallbacks(activity, onFailure, new SyncFavoritesCallback(activity, 2), 1), onFailure);
                return;
            }
            default: {
                // Asks for the email and the drive.appdata scope, which limits Drive access to the
                // app's own hidden folder. This default branch handles every action value other
                // than 0 to 3, not only 4.
                GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail().requestScopes(new Scope("https://www.googleapis.com/auth/drive.appdata")).build();
                activity.startActivityForResult(GoogleSignIn.getClient(activity, options).getSignInIntent(),
                        SyncFavoritesActivity.REQUEST_SIGN_IN);
            }
        }
    }
}
