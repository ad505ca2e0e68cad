// Stand-in for the fabbutton library's CircleImageView (not served): an icon on a filled circle.
package mbanje.kurt.fabbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircleImageView extends ImageView {
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable endIcon;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fill.setColor(0xff009ec3);
        setScaleType(ScaleType.CENTER_INSIDE);
    }

    public void setColor(int color) {
        fill.setColor(color);
        invalidate();
    }

    /** The icon is shown now; the end icon once progress completes. */
    public void setIcon(Drawable icon, Drawable endIcon) {
        this.endIcon = endIcon;
        setImageDrawable(icon);
    }

    public void showCompleted() {
        if (endIcon != null) {
            setImageDrawable(endIcon);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, fill);
        super.onDraw(canvas);
    }
}
