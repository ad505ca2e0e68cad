/*
 * Completes the held TaskCompletionSource when P4 delivers a status and bundle, by passing both to
 * TaskStatusUtils.completeFromStatus. The variant field selects a switch branch, and each branch
 * makes that same call with the same arguments.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.auth.zzj;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class StatusTaskCallback extends zzj {
    public final int variant;
    public final TaskCompletionSource taskSource;

    public StatusTaskCallback(int i, TaskCompletionSource taskCompletionSource) {
        super();
        this.variant = i;
        this.taskSource = taskCompletionSource;
    }

    @Override
    public final void P4(Status status, Bundle bundle) {
        switch (this.variant) {
            case 0:
                TaskStatusUtils.completeFromStatus(status, bundle, this.taskSource);
                return;
            default:
                TaskStatusUtils.completeFromStatus(status, bundle, this.taskSource);
                return;
        }
    }
}
