/*
 * Schedules work on one Android Handler: each worker wraps that same handler, and direct
 * scheduling sends the task as a delayed message.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

public final class HandlerScheduler extends Scheduler {
    public final Handler handler;

    public HandlerScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final Worker createWorker() {
        return new HandlerWorker(this.handler);
    }

    @Override
    public final Disposable scheduleDirect(Runnable runnable, long delay, TimeUnit timeUnit) {
        if (timeUnit == null) {
            throw new NullPointerException("unit == null");
        }
        Handler handler = this.handler;
        HandlerTask task = new HandlerTask(handler, runnable);
        // The task rides as the message callback, so the handler runs it after the delay in
        // milliseconds; 2 SECONDS becomes 2000.
        handler.sendMessageDelayed(Message.obtain(handler, task), timeUnit.toMillis(delay));
        return task;
    }
}
