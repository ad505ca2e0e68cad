/*
 * Ties tracking to one broadcast receiver held in the receiver field: startTracking registers it
 * with the context under the filter a subclass builds in createIntentFilter, and stopTracking
 * unregisters the same instance. Each subclass supplies the filter and handles matching intents in
 * onReceive(Intent).
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public abstract class BroadcastReceiverConstraintTracker extends TaskSource {
    public static final String TAG = TaskQueue.makeTag("BrdcstRcvrCnstrntTrckr");
    /**
     * Created once per tracker, so register and unregister always act on the same object.
     */
    public final DispatchingReceiver receiver = new DispatchingReceiver(1, this);

    public BroadcastReceiverConstraintTracker(Context context, TaskExecutor taskExecutor) {
        super(context, taskExecutor);
    }

    @Override
    public final void startTracking() {
        TaskQueue.getInstance().log(TAG, String.format("%s: registering receiver", this.getClass().getSimpleName()), new Throwable[0]);
        IntentFilter filter = this.createIntentFilter();
        this.context.registerReceiver(this.receiver, filter);
    }

    @Override
    public final void stopTracking() {
        TaskQueue.getInstance().log(TAG, String.format("%s: unregistering receiver", this.getClass().getSimpleName()), new Throwable[0]);
        this.context.unregisterReceiver(this.receiver);
    }

    public abstract void onReceive(Intent intent);

    public abstract IntentFilter createIntentFilter();
}
