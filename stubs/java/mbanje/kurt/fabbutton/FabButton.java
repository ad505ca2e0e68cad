// Stand-in for the fabbutton library's FabButton (not served): a round button (CircleImageView)
// inside a ring (ProgressRingView) that can show progress.
package mbanje.kurt.fabbutton;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class FabButton extends FrameLayout {
    private final CircleImageView circle;
    private final ProgressRingView ring;

    public FabButton(Context context) {
        this(context, null);
    }

    public FabButton(Context context, AttributeSet attrs) {
        // Custom XML attributes are ignored in this stub, since only the base FrameLayout sees
        // attrs, unlike the library's FabButton, which reads its own attributes for colors, icons
        // and the ring.
        super(context, attrs);
        int inset = Math.round(6 * context.getResources().getDisplayMetrics().density);
        circle = new CircleImageView(context);
        LayoutParams circleParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        circleParams.setMargins(inset, inset, inset, inset);
        addView(circle, circleParams);
        ring = new ProgressRingView(context);
        ring.setVisibility(View.GONE);
        addView(ring, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setClickable(true);
    }

    public void setColor(int color) {
        circle.setColor(color);
    }

    public void setIcon(Drawable icon, Drawable endIcon) {
        circle.setIcon(icon, endIcon);
    }

    public void setIndeterminate(boolean indeterminate) {
        ring.setIndeterminate(indeterminate);
    }

    /** Shows or hides the ring; with no progress set it turns as indeterminate. */
    public void showProgress(boolean show) {
        if (show && ring.getProgress() == 0f) {
            ring.setIndeterminate(true);
        }
        ring.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setProgress(float progress) {
        ring.setIndeterminate(false);
        ring.setProgress(progress);
        if (progress >= 100f) {
            onProgressCompleted();
        }
    }

    public void onProgressCompleted() {
        ring.setVisibility(View.GONE);
        circle.showCompleted();
    }
}
