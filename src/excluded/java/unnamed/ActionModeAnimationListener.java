/*
 * Listens to a view animation and remembers whether it was cancelled. For an ActionBarContextView
 * target, start calls ActionBarContextView.a, and an end that was not cancelled clears the view's
 * x field and passes the stored visibility to ActionBarContextView.b. For a FloatingActionButton
 * target, only the cancel flag changes.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActionModeAnimationListener implements ViewAnimatorListener {
    public boolean cancelled;
    public final View view;
    /**
     * Passed to ActionBarContextView.b when an uncancelled animation ends. No method here assigns
     * it, so it stays 0 unless set from outside.
     */
    public int visibility;

    /**
     * visibility stays 0 unless it is assigned later.
     */
    public ActionModeAnimationListener(ActionBarContextView view) {
        this.view = view;
        this.cancelled = false;
    }

    public ActionModeAnimationListener(FloatingActionButton view) {
        this.cancelled = false;
        this.visibility = 0;
        this.view = view;
    }

    @Override
    public final void onAnimationCancel() {
        this.cancelled = true;
    }

    @Override
    public final void onAnimationEnd(View view) {
        // A cancelled run leaves visibility untouched. onAnimationStart clears the flag so that
        // the listener can be reused.
        if (!this.cancelled && this.view instanceof ActionBarContextView) {
            ActionBarContextView contextView = (ActionBarContextView) this.view;
            contextView.x = null;
            ActionBarContextView.b(contextView, this.visibility);
        }
    }

    @Override
    public final void onAnimationStart() {
        if (this.view instanceof ActionBarContextView) {
            ActionBarContextView.a((ActionBarContextView) this.view);
        }
        this.cancelled = false;
    }
}
