package unnamed;

/**
 * Pairs a Runnable with a timestamp and a TaskQueue.
 */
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
            // Runs even if the delegate throws. getClass() dereferences callback, so a null
            // callback throws NullPointerException here.
            this.callback.getClass();
        }

    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Task[");
        sb.append(this.delegate.getClass().getSimpleName());
        sb.append("@");
        sb.append(ViewFinder.getHexAddress(this.delegate));
        sb.append(", ");
        sb.append(this.timestamp);
        sb.append(", ");
        sb.append(this.callback);
        sb.append("]");
        return sb.toString();
    }
}
