/*
 * Layout parameters that add weight, order, wrap-before, wrap-after, expanded and enabled values
 * to BaseLayoutParams. Each constructor only forwards to its superclass counterpart, so the added
 * fields start at 0 and false.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class StackLayoutParams extends BaseLayoutParams {
    public int weight;
    public int order;
    public boolean wrapBefore;
    public boolean wrapAfter;
    public boolean expanded;
    public boolean enabled;

    public StackLayoutParams(ViewGroup.LayoutParams lp) {
        super(lp);
    }

    public StackLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    public StackLayoutParams(int width, int height) {
        super(width, height);
    }
}
