/*
 * Receives the outcome of a Task load: success, failure with its exception, or cancellation.
 */
package unnamed;

public interface LoadCallback {
    public abstract void onSuccess(final Task task);

    public abstract void onFailure(final Task task, final Exception e);

    public abstract void onCancel(final Task task);
}
