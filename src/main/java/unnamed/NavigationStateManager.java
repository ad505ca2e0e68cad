/*
 * Keeps one global stack of navigation states for the map screen and applies states to the weakly
 * held fragment in activityRef. pushState drops a search, detail or SearchModeDriving state from
 * the top before pushing, skips a repeat of the top, then executes the state. cancel and
 * handleBackPress pop to the previous state and execute it. The stack-changing methods synchronize
 * on the manager instance.
 */
package unnamed;

import com.lorlanix.stm.mvd.databinding.MapFragmentBinding;

import androidx.lifecycle.Lifecycle;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.lang.ref.WeakReference;
import java.util.Stack;

import kotlin.jvm.internal.Intrinsics;

public final class NavigationStateManager {
    public static WeakReference<MapBaseFragment> activityRef;
    public static boolean ready;
    public static final NavigationStateManager instance = new NavigationStateManager();
    /** The same manager and stack, as GoogleMapsFragment names them. */
    public static final NavigationStateManager INSTANCE = instance;
    public static final Stack<NavigationState> states;
    /**
     * Set in the static block to the same Stack as states, not to a copy.
     */
    public static final Stack<NavigationState> pendingSteps;

    public final synchronized NavigationState getCurrentState() {
        // Stack.peek throws EmptyStackException on an empty stack, so pushState, cancel and
        // handleBackPress test isEmpty or size before calling this.
        NavigationState it = states.peek();
        Intrinsics.checkNotNullExpressionValue(it, "peek(...)");
        return it;
    }

    public final synchronized void pushState(NavigationState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        // Search, detail and SearchModeDriving states are replaced rather than kept below the new
        // state, so back does not return to them; stack [A, SearchState] plus B gives [A, B].
        if (!states.isEmpty() && (getCurrentState().equals(SearchState.INSTANCE)
                || getCurrentState().equals(DetailState.INSTANCE)
                || getCurrentState().equals(SearchModeDriving.INSTANCE))) {
            states.pop();
        }

        // Pushing the state already on top leaves the stack unchanged.
        if (states.isEmpty() || !getCurrentState().equals(state)) {
            states.push(state);
        }

        // The state is executed even when it was not pushed, so re-pushing the top state applies
        // it again.
        WeakReference<MapBaseFragment> ref = activityRef;
        if (ref != null) {
            MapBaseFragment activity = ref.get();
            if (activity != null) {
                state.execute(activity);
            }
        }

    }

    /** A route mode or a selected place: pushState under the name MapBaseFragment uses. */
    public final void setMode(NavigationState state) {
        pushState(state);
    }

    public final NavigationState currentState() {
        return getCurrentState();
    }

    /**
     * The loading dialog was cancelled: the fragment's pending requests are dropped and the state
     * before the cancelled mode comes back.
     */
    public final synchronized void cancel() {
        MapBaseFragment fragment = activityRef != null ? activityRef.get() : null;
        if (fragment != null) {
            fragment.disposables.clear();
        }
        // cancel leaves the bottom state in place, so getCurrentState still has something to peek.
        if (states.size() > 1) {
            states.pop();
            if (fragment != null) {
                getCurrentState().execute(fragment);
            }
        }
    }

    public final synchronized boolean handleBackPress() {
        WeakReference<MapBaseFragment> ref = activityRef;
        if (ref != null) {
            MapBaseFragment activity = ref.get();
            // Nothing is handled unless the fragment exists and its lifecycle is at least CREATED.
            if (activity != null && activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                MapFragmentBinding binding = activity.binding;
                Intrinsics.checkNotNull(binding);
                // An expanded or anchored panel is collapsed first, and the press counts as
                // handled without touching the stack.
                if (binding.slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    MapFragmentBinding expandedBinding = activity.binding;
                    Intrinsics.checkNotNull(expandedBinding);
                    expandedBinding.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                    return true;
                }
                MapFragmentBinding anchorBinding = activity.binding;
                Intrinsics.checkNotNull(anchorBinding);
                if (anchorBinding.slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED) {
                    MapFragmentBinding anchoredBinding = activity.binding;
                    Intrinsics.checkNotNull(anchoredBinding);
                    anchoredBinding.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                    return true;
                }
                NavigationStateManager manager = instance;
                // A state is popped only when another lies below it and the top is not
                // FilterState; then the new top is executed.
                if (states.size() > 1 && !manager.getCurrentState().equals(FilterState.INSTANCE)) {
                    states.pop();
                    manager.getCurrentState().execute(activity);
                    return true;
                }
            }
        }
        return false;
    }

    static {
        states = new Stack<>();
        pendingSteps = states;
    }
}
