/*
 * Runs one of two Controller actions, chosen once at construction: variant 0 calls update(false),
 * and any other variant calls reset.
 */
package unnamed;

public final class TaskRunnable implements Runnable {
    public final int variant;
    public final Controller controller;

    public TaskRunnable(Controller controller, int variant) {
        this.variant = variant;
        this.controller = controller;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                this.controller.update(false);
                break;
            default:
                this.controller.reset();
                break;
        }
    }
}
