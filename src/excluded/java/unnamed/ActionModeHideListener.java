/*
 * Animation-end listener that finishes one of two transitions on an ActionModeHost, chosen by
 * kind. Kind 0 completes hiding: it resets overlay translations, hides the action bar container,
 * ends its transition, clears the animation reference, finishes any active action mode and asks
 * the overlay layout to reapply window insets. Any other kind only clears the animation reference
 * and requests a new layout of the container.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import java.util.WeakHashMap;

public final class ActionModeHideListener extends AnimationListener {
    public final int kind;
    public final ActionModeHost host;

    public ActionModeHideListener(ActionModeHost actionModeHost, int kind) {
        super();
        this.kind = kind;
        this.host = actionModeHost;
    }

    @Override
    public final void onAnimationEnd(View view) {
        switch (this.kind) {
            case 0:
                ActionModeHost actionModeHost = this.host;
                // Translations are reset only in overlay mode with an overlay view present, so
                // both views return to a zero vertical offset.
                if (actionModeHost.overlayMode) {
                    View view2 = actionModeHost.overlayView;
                    if (view2 != null) {
                        view2.setTranslationY(0.0f);
                        actionModeHost.actionBarContainer.setTranslationY(0.0f);
                    }
                }
                // 8 is View.GONE.
                actionModeHost.actionBarContainer.setVisibility(8);
                actionModeHost.actionBarContainer.setTransitioning(false);
                actionModeHost.actionModeAnimation = null;
                ActionModeImpl actionMode = actionModeHost.actionMode;
                if (actionMode != null) {
                    // The host references are cleared after finish, so a later end event skips
                    // this block.
                    actionMode.finish(actionModeHost.actionModeCallback);
                    actionModeHost.actionModeCallback = null;
                    actionModeHost.actionMode = null;
                }
                ActionBarOverlayLayout actionBarOverlayLayout = actionModeHost.overlayLayout;
                if (actionBarOverlayLayout != null) {
                    WeakHashMap weakHashMap = ViewCompatStore.viewInfo;
                    InsetsCompat.requestApplyInsets(actionBarOverlayLayout);
                    return;
                }
                return;
            default:
                ActionModeHost actionModeHost2 = this.host;
                actionModeHost2.actionModeAnimation = null;
                actionModeHost2.actionBarContainer.requestLayout();
                return;
        }
    }
}
