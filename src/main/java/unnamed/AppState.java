/*
 * Gives static access to NavigationStateManager's singleton, its shared state stack and its weak
 * reference to the map fragment. Each getter returns the manager's own objects, so changes made
 * through either name are seen through both.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.Stack;

/** The map screen's state stack, NavigationStateManager, under the name its other callers use. */
public final class AppState {
    public static final NavigationStateManager instance = NavigationStateManager.instance;

    private AppState() {
    }

    public static NavigationStateManager getInstance() {
        return instance;
    }

    public static Stack<NavigationState> getStates() {
        return NavigationStateManager.states;
    }

    public static WeakReference<MapBaseFragment> getActivityRef() {
        return NavigationStateManager.activityRef;
    }

    public static NavigationState getCurrentState() {
        return instance.getCurrentState();
    }
}
