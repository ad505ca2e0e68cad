/*
 * Writes a failed sign-in's exception to the debug log, but only when debug logging is enabled for
 * the SyncFavoritesActivity tag.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

/** Logs a failed sign-in task (kind 15, the only one). */
public final class FailureLogger implements OnFailureListener {
    public final int kind;

    public FailureLogger(int kind) {
        this.kind = kind;
    }

    @Override
    public void onFailure(Exception e) {
        if (Log.isLoggable("SyncFavoritesActivity", Log.DEBUG)) {
            Log.d("SyncFavoritesActivity", "Unable to sign in.", e);
        }
    }
}
