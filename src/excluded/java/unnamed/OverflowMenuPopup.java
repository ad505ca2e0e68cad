/*
 * Popup helper built by an action-menu presenter, either for its overflow menu (mode 1) or for a
 * sub menu (mode 0), and styled with actionOverflowMenuStyle. Both constructors take the
 * presenter's P as the presenter callback and hand it to the popup when one exists. On dismiss,
 * each mode clears its own presenter fields before running the base dismissal.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.lorlanix.stm.mvd.R;

public final class OverflowMenuPopup extends PopupMenuHelper {
    // 0: popup for a sub menu; 1: the overflow menu popup
    public final int mode;
    public final androidx.appcompat.widget.b presenter;

    public OverflowMenuPopup(final androidx.appcompat.widget.b presenter, Context mContext, FragmentState menu, View mAnchorView) {
        super(R.attr.actionOverflowMenuStyle, menu, mContext, mAnchorView, true);
        this.mode = 1;
        this.presenter = presenter;
        this.dropDownGravity = 8388613;
        // P is stored in presenterCallback and cast in the same expression, so a P of another type
        // throws ClassCastException here.
        final MenuPresenterCallback callback = (MenuPresenterCallback) (this.presenterCallback = presenter.P);
        final PopupMenuView mPopup = this.popup;
        if (mPopup != null) {
            mPopup.setCallback(callback);
        }
    }

    public OverflowMenuPopup(final androidx.appcompat.widget.b presenter, Context mContext, NestedMenu subSubMenu, View mAnchorView) {
        super(R.attr.actionOverflowMenuStyle, subSubMenu, mContext, mAnchorView, false);
        this.mode = 0;
        this.presenter = presenter;
        // A sub menu whose item is not shown as an action button is anchored to the presenter's B
        // view, falling back to z when B is null. Otherwise the anchor passed in is kept.
        if (!subSubMenu.item.isActionButton()) {
            View overflowButton = presenter.B;
            this.anchorView = (overflowButton == null) ? (View) presenter.z : overflowButton;
        }
        final MenuPresenterCallback callback = (MenuPresenterCallback) (this.presenterCallback = presenter.P);
        final PopupMenuView mPopup = this.popup;
        if (mPopup != null) {
            mPopup.setCallback(callback);
        }
    }

    @Override
    public final void onDismiss() {
        switch (this.mode) {
            // default handles mode 1. It closes the menu held in g, when there is one, and nulls L
            // before calling the base onDismiss.
            default: {
                final androidx.appcompat.widget.b presenter = this.presenter;
                final FragmentState mSubMenu = presenter.g;
                if (mSubMenu != null) {
                    mSubMenu.close(true);
                }
                presenter.L = null;
                super.onDismiss();
                break;
            }
            case 0: {
                final androidx.appcompat.widget.b presenter = this.presenter;
                // The sub-menu popup clears M and resets Q to 0 instead, leaving g and L
                // untouched.
                presenter.M = null;
                presenter.Q = 0;
                super.onDismiss();
                break;
            }
        }
    }
}
