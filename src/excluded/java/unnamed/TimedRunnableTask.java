/*
 * Timed task that runs a wrapped Runnable and hands its time and queue to TimedTask. It describes
 * itself with the delegate's class name, ViewFinder.getHexAddress of the delegate, submissionTime
 * and taskContext.
 */
package unnamed;

public final class TimedRunnableTask extends TimedTask {
    public final Runnable delegate;

    public TimedRunnableTask(Runnable r, long ts, TaskQueue queue) {
        super(ts, queue);
        this.delegate = r;
    }

    @Override
    public final void run() {
        try {
            this.delegate.run();
        } finally {
            // Runs even if the delegate throws. getClass() dereferences taskContext, so a null
            // taskContext throws NullPointerException here.
            this.taskContext.getClass();
        }

    }

    @Override
    public final String toString() {
        // Builds strings shaped like Task[Name@hex, time, context].
        StringBuilder sb = new StringBuilder("Task[");
        sb.append(this.delegate.getClass().getSimpleName());
        sb.append("@");
        sb.append(ViewFinder.getHexAddress(this.delegate));
        sb.append(", ");
        sb.append(this.submissionTime);
        sb.append(", ");
        sb.append(this.taskContext);
        sb.append("]");
        return sb.toString();
    }
}
