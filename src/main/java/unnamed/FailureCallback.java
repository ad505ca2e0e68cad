package unnamed;

import androidx.lifecycle.Lifecycle;

import com.lorlanix.stm.sync.SyncFavoritesActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * What SyncFavoritesActivity does when a Drive write ends well: kind 0 after the backup is saved,
 * kind 1 after it is deleted. Each closes the loading dialog and re-enables the button pressed.
 */
public final class FailureCallback implements Function0<Unit> {
    public final SyncFavoritesActivity activity;
    public final int kind;

    public FailureCallback(SyncFavoritesActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        if (activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            (kind == 0 ? activity.binding.saveButton : activity.binding.deleteButton).setEnabled(true);
            activity.dismissLoadingDialog();
        }
        return Unit.INSTANCE;
    }
}
