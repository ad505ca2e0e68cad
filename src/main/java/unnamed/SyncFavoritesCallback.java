/*
 * Routes the results of backup sync steps back into SyncFavoritesActivity; the action code decides
 * whether the argument is an exception, a confirmed dialog, a signed-in account or downloaded
 * backup text. Failure branches hand the exception and the matching button to the activity's error
 * handler. Content branches re-enable their button, close the loading dialog and turn the text
 * into favourite places for the import dialog. Each branch logs an analytics event before
 * returning.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;

import androidx.lifecycle.Lifecycle;

import com.afollestad.materialdialogs.MaterialDialog;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lorlanix.stm.common.models.FavoritePlace;
import com.lorlanix.stm.common.models.old.Favorite;
import com.lorlanix.stm.common.models.old.FavoriteContent;
import com.lorlanix.stm.mvd.R;
import com.lorlanix.stm.mvd.databinding.ActivitySyncFavoritesBinding;
import com.lorlanix.stm.sync.SyncFavoritesActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * One callback class for several sync outcomes; the action code given at construction picks the
 * branch, and every branch returns Unit.INSTANCE.
 */
public final class SyncFavoritesCallback implements Function1 {
    /**
     * Picks the branch in invoke: 0 save failed, 1 delete confirmed, 2 older-format backup text, 3
     * older restore failed, 4 delete failed, 5 signed in, 6 backup text; any other value is
     * treated as a restore failure.
     */
    public final int action;
    public final SyncFavoritesActivity activity;

    public SyncFavoritesCallback(SyncFavoritesActivity syncFavoritesActivity, int action) {
        this.action = action;
        this.activity = syncFavoritesActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit result = Unit.INSTANCE;
        SyncFavoritesActivity activity = this.activity;
        switch (action) {
            case 0:
                Exception exception2 = (Exception) obj;
                // These checks throw on a null argument before any UI work, as Kotlin's non-null
                // parameters require.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(exception2, "exception");
                ActivitySyncFavoritesBinding saveBinding = activity.binding;
                // An unset binding makes Intrinsics throw UninitializedPropertyAccessException, so
                // the throw null after it is never reached; each branch that reads binding repeats
                // this check.
                if (saveBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Each failure re-enables the button that started it: save, delete, restore-older
                // or restore.
                activity.handleSyncError(exception2, saveBinding.saveButton);
                Analytics2.logEvent("sync_backup_save_failed");
                return result;
            // The argument is the dialog whose confirmation started the delete; it is only
            // null-checked.
            case 1:
                MaterialDialog constructDialog = (MaterialDialog) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(constructDialog, "it");
                // The loading dialog is shown and the delete button disabled before the lookup
                // starts, so it can't be pressed again while it runs.
                activity.showLoadingDialog();
                ActivitySyncFavoritesBinding deleteBinding = activity.binding;
                if (deleteBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                deleteBinding.deleteButton.setEnabled(false);
                // Code 4 makes this class re-enable the delete button on failure; FailureCallback
                // with code 1 is handed to the lookup's result handler.
                FailureCallback failureCallback = new FailureCallback(activity, 1);
                SyncFavoritesCallback failureCallback2 = new SyncFavoritesCallback(activity, 4);
                if (Log.isLoggable("SyncFavoritesActivity", 3)) {
                    Log.d("SyncFavoritesActivity", "deleteFile");
                }
                // The backup is first looked up by name, and the result goes to BusStopCallbacks
                // with code 3. The code 4 callback is the failure handler for the lookup and is
                // also given to that handler.
                activity.searchFileByName("FavoritePlaces", new BusStopCallbacks(activity, failureCallback2, failureCallback, 3), failureCallback2);
                Analytics2.logEvent("sync_delete_backup_yes_pressed");
                return result;
            // Text of an older-format backup, handled like case 6 but with a different parser and
            // button.
            case 2:
                String content = (String) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(content, "content");
                if (Log.isLoggable("SyncFavoritesActivity", 3)) {
                    Log.d("SyncFavoritesActivity", content);
                }
                // Below CREATED (not yet created, or destroyed) no views or dialogs are touched,
                // but the event after the block is still logged.
                if (activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                    ActivitySyncFavoritesBinding oldRestoreBinding = activity.binding;
                    if (oldRestoreBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The button is re-enabled before parsing, so it is usable again whatever the
                    // content turns out to be.
                    oldRestoreBinding.restoreOlderButton.setEnabled(true);
                    activity.dismissLoadingDialog();
                    // The text is parsed in the older favourite format; a null or empty list shows
                    // the backup-not-found dialog and logs the raw content with the event.
                    List<Favorite> favorites = FavoriteContent.INSTANCE.parseStmMontevideoFavorites(content);
                    Collection collection = (Collection) favorites;
                    if (collection == null || collection.isEmpty()) {
                        MaterialDialog dialogBuilder = new MaterialDialog(activity, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
                        dialogBuilder.message(null, activity.getString(R.string.sync_favorites_activity_backup_not_found), null);
                        dialogBuilder.positiveButton(android.R.string.ok, null, null);
                        dialogBuilder.show();
                        Analytics2.logEvent("sync_oldbackup_empty", MapsKt.mapOf(new Pair("content", content)));
                    } else {
                        if (Log.isLoggable("SyncFavoritesActivity", 3)) {
                            Log.d("SyncFavoritesActivity", content);
                        }
                        // Each old Favorite becomes a FavoritePlace built from its location's
                        // latitude and longitude and its description, keeping list order; the new
                        // list is pre-sized to the old one.
                        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(favorites, 10));
                        for (Favorite next : favorites) {
                            arrayList.add(new FavoritePlace(next.getUbicacion().getLatitude(), next.getUbicacion().getLongitude(), next.getDescripcion()));
                        }
                        activity.showImportDialog(arrayList);
                    }
                }
                // Logged even when the lifecycle check skipped the UI or no backup was found.
                Analytics2.logEvent("sync_backupold_restored");
                return result;
            case 3:
                Exception exception3 = (Exception) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(exception3, "exception");
                ActivitySyncFavoritesBinding oldFailedBinding = activity.binding;
                if (oldFailedBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                activity.handleSyncError(exception3, oldFailedBinding.restoreOlderButton);
                Analytics2.logEvent("sync_oldbackup_restoration_failed");
                return result;
            case 4:
                Exception exception4 = (Exception) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(exception4, "exception");
                ActivitySyncFavoritesBinding deleteFailedBinding = activity.binding;
                if (deleteFailedBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                activity.handleSyncError(exception4, deleteFailedBinding.deleteButton);
                Analytics2.logEvent("sync_backup_delete_failed");
                return result;
            case 5:
                GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // checkNotNull throws on a null account, so initDriveService and the event run
                // only for a real account.
                Intrinsics.checkNotNull(googleSignInAccount);
                activity.initDriveService(googleSignInAccount);
                Pair[] params = new Pair[1];
                String str = googleSignInAccount.getEmail();
                // A null email is logged as an empty email rather than null.
                if (str == null) {
                    str = "";
                }
                params[0] = new Pair("email", str);
                Analytics2.logEvent("sync_sing_in_as", MapsKt.mapOf(params));
                return result;
            case 6:
                // Text of the current backup file; its failure counterpart is the default branch.
                String content2 = (String) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(content2, "content");
                if (Log.isLoggable("SyncFavoritesActivity", 3)) {
                    Log.d("SyncFavoritesActivity", content2);
                }
                if (activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                    ActivitySyncFavoritesBinding restoreBinding = activity.binding;
                    if (restoreBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    restoreBinding.restoreButton.setEnabled(true);
                    activity.dismissLoadingDialog();
                    // An empty download gets the remote-file-empty dialog; anything else is parsed
                    // as a JSON array of FavoritePlace.
                    if (!TextUtils.isEmpty(content2)) {
                        FavoriteStore manager = activity.favoriteStore;
                        if (manager == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("favoriteStore");
                            throw null;
                        }
                        // TypeToken keeps the generic element type, so Gson builds FavoritePlace
                        // objects instead of generic maps.
                        Type type = new TypeToken<ArrayList<FavoritePlace>>() {}.getType();
                        Object value = manager.gsonHolder.getValue();
                        // A null Gson from the holder throws here instead of failing inside the
                        // parse.
                        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
                        ArrayList arrayList2;
                        try {
                            arrayList2 = (ArrayList) ((Gson) value).fromJson(content2, type);
                        } catch (JsonSyntaxException e) {
                            arrayList2 = null;
                        }
                        if (arrayList2 == null) {
                            MaterialDialog dialogBuilder2 = new MaterialDialog(activity, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
                            dialogBuilder2.message(null, activity.getString(R.string.sync_favorites_activity_retrieve_backup_error), null);
                            dialogBuilder2.positiveButton(android.R.string.ok, null, null);
                            dialogBuilder2.show();
                        } else {
                            // A parse that yields an empty list still opens the import dialog,
                            // unlike the older-format path, which treats an empty list as not
                            // found.
                            activity.showImportDialog(arrayList2);
                        }
                    } else {
                        MaterialDialog dialogBuilder3 = new MaterialDialog(activity, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
                        dialogBuilder3.message(R.string.sync_favorites_activity_remote_file_empty, null, null);
                        dialogBuilder3.positiveButton(android.R.string.ok, null, null);
                        dialogBuilder3.show();
                    }
                }
                // Logged whether or not the UI was updated or an import dialog was shown.
                Analytics2.logEvent("sync_backup_restored");
                return result;
            // Any code outside 0 to 6 ends up here and is treated as a restore failure,
            // re-enabling the restore button.
            default:
                Exception exception5 = (Exception) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(exception5, "exception");
                ActivitySyncFavoritesBinding restoreFailedBinding = activity.binding;
                if (restoreFailedBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                activity.handleSyncError(exception5, restoreFailedBinding.restoreButton);
                Analytics2.logEvent("sync_backup_restore_failed");
                return result;
        }
    }
}
