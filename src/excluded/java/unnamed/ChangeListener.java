/*
 * Base listener whose hooks all do nothing, so a subclass overrides only the events it needs;
 * onIdle answers false unless overridden.
 */
package unnamed;

public abstract class ChangeListener {
    public void onMessage(String message) {
    }

    public void onEnabledChanged(boolean enabled) {
    }

    public void onEvent(String eventName, LoadCallback retriever, long execTime) {
    }

    public void onError(String detail) {
    }

    public void onMatch(TrackedItem tracker, String group, int milliseconds) {
    }

    public void onDetached(TrackedItem tracker) {
    }

    public boolean onIdle(TrackedItem tracker) {
        return false;
    }
}
