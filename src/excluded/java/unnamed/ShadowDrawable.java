/*
 * Drawable that paints only a shadow. It fills a rounded rectangle with a shadow layer, then
 * erases that rectangle's interior with a clearing paint, leaving the blur outside. Sizes,
 * colours, offsets and corner radius come from the ShadowView it is built with.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class ShadowDrawable extends Drawable {
    public final Paint clearPaint;
    public final Paint shadowPaint;
    public final ShadowView shadowView;

    @Override
    public final void setAlpha(int alpha) {
    }

    @Override
    public final void setColorFilter(ColorFilter cf) {
    }

    @Override
    public final int getOpacity() {
        return 0;
    }

    public ShadowDrawable(ShadowView view) {
        this.shadowView = view;
        this.shadowPaint = new Paint(1);
        this.clearPaint = new Paint(1);
        // Layer type 1 puts the view on a software layer, and the shadow layer and clear mode are
        // drawn through it.
        view.setLayerType(1, null);
        this.shadowPaint.setStyle(Paint.Style.FILL);
        this.shadowPaint.setColor(view.fillColor);
        this.clearPaint.setXfermode(ShadowView.CLEAR_XFERMODE);
        // No shadow layer is set while the view is previewed in the layout editor.
        if (!view.isInEditMode()) {
            Paint p = this.shadowPaint;
            p.setShadowLayer((float) view.shadowRadius, (float) view.shadowDx, (float) view.shadowDy, view.shadowColor);
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        ShadowView view = this.shadowView;
        // Left and top are inset by the radius plus the absolute offset so the blur fits inside
        // the bounds; for example, radius 10 and dx -4 give a left edge of 14.
        RectF rect = new RectF(((float) view.shadowRadius) + ((float) Math.abs(view.shadowDx)), ((float) view.shadowRadius) + ((float) Math.abs(view.shadowDy)), (float) view.right, (float) view.bottom);
        // Draw the shadowed shape, then clear its interior so only the shadow remains.
        canvas.drawRoundRect(rect, (float) view.cornerRadius, (float) view.cornerRadius, this.shadowPaint);
        canvas.drawRoundRect(rect, (float) view.cornerRadius, (float) view.cornerRadius, this.clearPaint);
    }
}
