/*
 * Runnable that, when run, passes a Boolean chosen by kind to the target Callback, so one class
 * serves both outcomes.
 */
package unnamed;

public final class ValueRunnable implements Runnable {
    public final Callback target;
    public final int kind; // 0 true, anything else false

    public ValueRunnable(Callback callback, int kind) {
        this.kind = kind;
        target = callback;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Boolean b = true;
                target.set(b);
                break;
            default:
                target.set(false);
        }
    }
}
