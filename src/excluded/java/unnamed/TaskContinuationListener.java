/*
 * Relays a finished Task to a continuation on a given executor and mirrors success, failure or
 * cancellation onto taskSource. onComplete wraps this listener and the task in one of two runnable
 * types picked by mode and hands it to the executor; the three other callbacks copy the outcome
 * straight onto taskSource.
 */
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public final class TaskContinuationListener implements TaskCompleteListener, OnSuccessListener, OnFailureListener,
        OnCanceledListener {
    public final int mode;
    public final Executor executor;
    public final Continuation continuation;
    public final Task2 taskSource;

    public TaskContinuationListener(Executor executor, Continuation continuation, Task2 task2, int mode) {
        this.mode = mode;
        this.executor = executor;
        this.continuation = continuation;
        this.taskSource = task2;
    }

    @Override
    public final void onComplete(Task task) {
        // Mode 0 selects ContinuationRunnable; every other mode value, negatives included, selects
        // ContinuationTaskRunnable.
        switch (this.mode) {
            case 0: {
                ContinuationRunnable runnable = new ContinuationRunnable(16, this, task, false);
                this.executor.execute(runnable);
                return;
            }
            default: {
                ContinuationTaskRunnable runnable = new ContinuationTaskRunnable(16, this, task, false);
                this.executor.execute(runnable);
                return;
            }
        }
    }

    @Override
    public void onCanceled() {
        this.taskSource.setCanceled();
    }

    /**
     * The exception reaches taskSource unchanged.
     */
    @Override
    public void onFailure(Exception exception) {
        this.taskSource.setException(exception);
    }

    @Override
    public void onSuccess(Object result) {
        this.taskSource.setResult(result);
    }
}
