/*
 * Kotlin function object with two modes for syncing favorites with a Drive file; the mode is fixed
 * by which constructor is used. Mode 0 handles a failed read. A FileNotFoundException makes it
 * create the file on the helper's executor; when that succeeds, a mode-1 instance with the same
 * activity, name and callbacks receives the task result. Any other exception goes straight to
 * failureCallback. Mode 1 writes through MultiTypeCallable using the id it receives, then reports
 * to successCallback on the main thread or to failureCallback on error.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;
import com.lorlanix.stm.sync.SyncFavoritesActivity;

import java.io.FileNotFoundException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DriveSyncCallback implements Function1 {
    public final int mode;
    public final SyncFavoritesActivity activity;
    public final String fileName;
    public final FailureCallback successCallback;
    public final SyncFavoritesCallback failureCallback;

    /**
     * Returns Unit in both modes. The argument is cast without a check: to Exception in mode 0 and
     * to String in mode 1, so a wrong type throws ClassCastException.
     */
    @Override
    public final Object invoke(Object argument) {
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0:
                Exception it = (Exception) argument;
                SyncFavoritesActivity syncActivity = this.activity;
                FailureCallback onSuccess = this.successCallback;
                SyncFavoritesCallback onFailure = this.failureCallback;
                String filename = this.fileName;

                Intrinsics.checkNotNullParameter(syncActivity, "this$0");
                Intrinsics.checkNotNullParameter(it, "exception");
                // Only a missing file is recovered, by creating it; any other error ends the sync
                // through failureCallback.
                if (it instanceof FileNotFoundException) {
                    String message = "File not found. Creating file ".concat("FavoritePlaces");
                    Intrinsics.checkNotNullParameter(message, "message");
                    // Level 3 is Log.DEBUG, so the message is written only when debug logging is
                    // enabled for this tag.
                    if (Log.isLoggable("SyncFavoritesActivity", 3)) {
                        Log.d("SyncFavoritesActivity", message);
                    }

                    DriveServiceHelper driveServiceHelper = syncActivity.driveServiceHelper;
                    // Mirrors Kotlin lateinit access: an unset helper throws
                    // UninitializedPropertyAccessException before any Drive call is made.
                    if (driveServiceHelper == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("driveServiceHelper");
                        throw null;
                    }

                    // Create the missing file, then continue with the write step
                    Task task = Tasks.call(driveServiceHelper.executor, new CreateFileCallable(driveServiceHelper, 1));
                    // Passing failureCallback before successCallback selects the mode-1
                    // constructor. Swapping them would select mode 0, which casts the task result
                    // to Exception.
                    DriveSyncCallback fileNotFoundHandler = new DriveSyncCallback(syncActivity, filename, onFailure, onSuccess);
                    // The method reference adapts the Function1 to an OnSuccessListener, so the
                    // creation result reaches mode 1 on the main thread.
                    task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, fileNotFoundHandler::invoke);
                    // Errors from file creation go to an ErrorListenerAdapter of kind 0 that wraps
                    // failureCallback.
                    ErrorListenerAdapter errorAction = new ErrorListenerAdapter(0, onFailure);
                    task.addOnFailureListener(errorAction);
                } else {
                    onFailure.invoke(it);
                }

                return unit;
            default:
                String newFileId = (String) argument;
                SyncFavoritesActivity syncActivity1 = this.activity;
                FailureCallback onSuccess1 = this.successCallback;
                SyncFavoritesCallback onFailure1 = this.failureCallback;
                String filename1 = this.fileName;

                Intrinsics.checkNotNullParameter(syncActivity1, "this$0");

                DriveServiceHelper driveServiceHelper1 = syncActivity1.driveServiceHelper;

                if (driveServiceHelper1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("driveServiceHelper");
                    throw null;
                }

                // Runs the write on the helper's executor, using kind 1 of MultiTypeCallable with
                // the file name and the id received as the argument.
                Task task4 = Tasks.call(driveServiceHelper1.executor, new MultiTypeCallable(driveServiceHelper1, filename1, newFileId, 1));
                // On success, VoidInvokeAction kind 1 wraps successCallback and runs on the main
                // thread; failures reach failureCallback through ErrorListenerAdapter kind 1.
                VoidInvokeAction t1 = new VoidInvokeAction(onSuccess1, 1);
                task4.addOnSuccessListener(TaskExecutors.MAIN_THREAD, t1::invoke);
                ErrorListenerAdapter onFailureAction = new ErrorListenerAdapter(1, onFailure1);
                task4.addOnFailureListener(onFailureAction);
                return unit;
        }
    }

    /**
     * The parameter order, not the names, selects the mode: FailureCallback before
     * SyncFavoritesCallback gives mode 0.
     */
    public DriveSyncCallback(SyncFavoritesActivity activity, String fileName, FailureCallback successCallback, SyncFavoritesCallback failureCallback) {
        this.mode = 0;   // DriveSyncCallback(activity, fileName, successCallback, failureCallback)
        this.activity = activity;
        this.fileName = fileName;
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }

    /**
     * SyncFavoritesCallback before FailureCallback gives mode 1, which is used for the write step.
     */
    public DriveSyncCallback(SyncFavoritesActivity activity, String fileName, SyncFavoritesCallback failureCallback, FailureCallback successCallback) {
        this.mode = 1;   // DriveSyncCallback(activity, fileName, failureCallback, successCallback)
        this.activity = activity;
        this.fileName = fileName;
        this.failureCallback = failureCallback;
        this.successCallback = successCallback;
    }
}
