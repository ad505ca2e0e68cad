// Stand-in for the fabbutton library's ProgressRingView (not served): a ring drawn as an arc of the
// progress (0 to 100), or a turning arc while indeterminate.
package mbanje.kurt.fabbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class ProgressRingView extends View {
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float progress;
    private boolean indeterminate;

    public ProgressRingView(Context context) {
        this(context, null);
    }

    public ProgressRingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ring.setStyle(Paint.Style.STROKE);
        // The ring color is fixed in this stub and no attribute changes it, unlike the library's
        // ring, which takes its color from XML attributes.
        ring.setColor(0xff4caf50);
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(100f, progress));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public void setIndeterminate(boolean indeterminate) {
        this.indeterminate = indeterminate;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) * 0.07f;
        ring.setStrokeWidth(stroke);
        bounds.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        if (indeterminate) {
            canvas.drawArc(bounds, (SystemClock.uptimeMillis() % 1200) * 0.3f, 90f, false, ring);
            postInvalidateOnAnimation();
        } else {
            canvas.drawArc(bounds, -90f, progress * 3.6f, false, ring);
        }
    }
}
