/*
 * Renders a raw SVG resource into a drawable sized by the SVG's document size times the screen
 * density.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

/** Draws an SVG of res/raw into a bitmap of its own size in dp. */
public final class RawBitmaps {
    private RawBitmaps() {
    }

    public static BitmapDrawable loadDrawable(Context context, int rawId) {
        SVG svg;
        try {
            svg = SVG.getFromResource(context, rawId);
        } catch (SVGParseException e) {
            // A malformed SVG surfaces as an unchecked exception, so callers need no checked
            // catch.
            throw new IllegalArgumentException(e);
        }
        float density = context.getResources().getDisplayMetrics().density;
        // For example, a 24 by 24 document at density 2.75 gives a 66 by 66 pixel bitmap, and the
        // picture is rendered at that size so it fills the bitmap.
        int width = Math.round(svg.getDocumentWidth() * density);
        int height = Math.round(svg.getDocumentHeight() * density);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawPicture(svg.renderToPicture(width, height));
        return new BitmapDrawable(context.getResources(), bitmap);
    }
}
