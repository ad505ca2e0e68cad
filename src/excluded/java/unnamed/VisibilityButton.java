/*
 * Image button that remembers the visibility last set through setVisibility, apart from changes
 * applied with dispatchChange false. getUserSetVisibility therefore returns the caller's choice
 * even after internal hiding or showing.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public abstract class VisibilityButton extends ImageButton {
    public int userVisibility;

    @Override
    public void setVisibility(int visibility) {
        setVisibilityInternal(visibility, true);
    }

    // Applies the visibility and, if requested, records it as the user-set visibility.
    public final void setVisibilityInternal(int visibility, boolean dispatchChange) {
        super.setVisibility(visibility);
        if (dispatchChange) {
            this.userVisibility = visibility;
        }
    }

    public final int getUserSetVisibility() {
        return this.userVisibility;
    }

    public VisibilityButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Starts from the inflated visibility, so the recorded value is valid before any setter
        // has been called.
        this.userVisibility = getVisibility();
    }
}
