/*
 * Dismiss callback for a popup window. When the popup closes, it unregisters a global layout
 * listener from the view tree of the owner's anchor view, so that listener stops receiving layout
 * passes.
 */
package unnamed;

import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final CascadingPopup owner;
    public final PopupLayoutListener layoutListener;

    public PopupDismissListener(CascadingPopup owner, PopupLayoutListener layoutListener) {
        this.owner = owner;
        this.layoutListener = layoutListener;
    }

    @Override
    public final void onDismiss() {
        // anchorView is read at dismiss time, so the observer of the anchor current at that moment
        // is the one cleaned up.
        ViewTreeObserver viewTreeObserver = this.owner.anchorView.getViewTreeObserver();
        if (viewTreeObserver != null) {
            viewTreeObserver.removeGlobalOnLayoutListener(this.layoutListener);
        }
    }
}
