/*
 * Makes one connection attempt for a retrying owner. run first passes a ListenerAdapter built from
 * the owner's state listener to the executor's critical section. It then checks the active
 * network: when connected it calls connect directly with the same retry count, otherwise it queues
 * a ConnectionCheckTask. A ConnectionException schedules another retry with the count raised by
 * one, and onComplete runs in the finally block whether the attempt succeeds or throws.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Objects;

public final class RetryConnectionRunnable implements Runnable {
    public final ConnectionRetryer owner;
    public final RetryCallback callback;
    public final int retryCount;
    public final Runnable onComplete;

    @Override
    public final void run() {
        RetryCallback callback = this.callback;
        int retryCount = this.retryCount;
        Runnable onComplete = this.onComplete;
        ExecutorHolder executor = owner.executor;

        try {
            ConnectionStateListener stateListener = owner.stateListener;
            // Throws NullPointerException before anything is queued if the owner has no listener;
            // that exception is not caught here, though onComplete still runs.
            Objects.requireNonNull(stateListener);
            ListenerAdapter startConnection = new ListenerAdapter(19, stateListener);

            ((CriticalSectionRunner) executor).runCriticalSection(startConnection);
            // getActiveNetworkInfo returns null when there is no active network, which is why the
            // null check comes before isConnected.
            ConnectivityManager connectivityManager = (ConnectivityManager) owner.context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                // Direct connection attempt when network is available
                owner.connect(callback, retryCount);
            } else {
                ConnectionCheckTask connectionCheckTask = new ConnectionCheckTask(owner, callback, retryCount);
                ((CriticalSectionRunner) executor).runCriticalSection(connectionCheckTask);
            }
        } catch (ConnectionException exception) {
            RetryHandler retryHandler = owner.retryHandler;
            // A failure at retryCount 2 schedules attempt 3.
            retryHandler.scheduleRetry(callback, retryCount + 1, false);
        } finally {
            onComplete.run();
        }

    }

    public RetryConnectionRunnable(ConnectionRetryer owner, RetryCallback callback, int retryCount, Runnable onComplete) {
        this.owner = owner;
        this.callback = callback;
        this.retryCount = retryCount;
        this.onComplete = onComplete;
    }
}
