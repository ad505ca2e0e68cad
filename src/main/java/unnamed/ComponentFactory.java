/*
 * Static UI helpers that take everything they need as arguments and keep no state between calls.
 * filterByQuery lowercases both the query and each item's content before matching words. The
 * bitmap helpers either draw onto a fresh canvas or, in drawCenteredText, onto a mutable copy.
 * createBusPin and drawLabel chain createDotBitmap and drawCenteredText to build a labeled pin.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import com.google.android.material.snackbar.Snackbar;
import com.lorlanix.stm.common.models.Filterable;
import com.lorlanix.stm.mvd.R;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * The app's helpers of the merged class: the error snackbar, the search filter, the expand
 * animation, the bus-marker bitmaps and the About screen's SVG. Its library cases are kept in
 * src/excluded/java/unnamed/ComponentFactory.java.
 */
public class ComponentFactory {
    public final int kind;

    public ComponentFactory(final int kind) {
        this.kind = kind;
    }
    
    public static void showErrorSnackbar(final FragmentActivity mapContext, final View view, final String text) {
        // -2 is Snackbar.LENGTH_INDEFINITE, so the bar stays up until the user taps OK. That
        // action's listener is empty, and Snackbar dismisses itself when its action is tapped.
        final Snackbar snackbar = Snackbar.make(view, text, -2);
        snackbar.setAction(android.R.string.ok, v -> { });
        snackbar.setActionTextColor(ContextCompat.getColor(mapContext, R.color.snackbar_error_text_color));
        // The action and the message text share the same error text color; only the background
        // uses snackbar_error_color.
        final int textColor = ContextCompat.getColor(mapContext, R.color.snackbar_error_text_color);
        final View snackbarView = snackbar.getView();
        Intrinsics.checkNotNullExpressionValue(snackbarView, "getView(...)");
        snackbarView.setBackgroundColor(ContextCompat.getColor(mapContext, R.color.snackbar_error_color));
        ((TextView) snackbarView.findViewById(R.id.snackbar_text)).setTextColor(textColor);
        snackbar.show();
    }
    
    public static final ArrayList toList(final SparseArray sparseArray) {
        // Values are copied in index order, which is ascending key order, and the keys are
        // dropped.
        final ArrayList list = new ArrayList<Object>(sparseArray.size());
        final int size = sparseArray.size();
        for (int i = 0; i < size; ++i) {
            list.add(sparseArray.valueAt(i));
        }
        return list;
    }
    
    public static final ArrayList filterByQuery(final List c, final String s) {
        final Locale obj = Locale.ROOT;
        Intrinsics.checkNotNullExpressionValue(obj, "ROOT");
        // Locale.ROOT makes the lowercasing of both query and content independent of the device
        // language.
        final String lowerCase = s.toLowerCase(obj);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        // Split the query on spaces
        final List words = StringsKt.split(lowerCase, new String[]{ " " }, false, 0);
        final Iterable iterable = (Iterable) words;
        final ArrayList c2 = new ArrayList();
        for (final Object next : iterable) {
            // Empty pieces from repeated or trailing spaces are dropped, so "Bus  12 " gives the
            // words bus and 12.
            if (StringsKt.trim((String) next).toString().length() > 0) {
                c2.add(next);
            }
        }
        final ArrayList c3 = new ArrayList();
        if (c != null) {
            // Keep only the items whose content contains every query word
            items: for (final Filterable filterable : (List<Filterable>) c) {
                final String content = filterable.getContent();
                final Locale obj2 = Locale.ROOT;
                Intrinsics.checkNotNullExpressionValue(obj2, "ROOT");
                final String lowerCase2 = content.toLowerCase(obj2);
                Intrinsics.checkNotNullExpressionValue(lowerCase2, "toLowerCase(...)");
                for (final String word : (ArrayList<String>) c2) {
                    if (!StringsKt.contains(lowerCase2, word, false)) {
                        continue items;
                    }
                }
                c3.add(filterable);
            }
        }
        return c3;
    }
    
    public static void startHeightAnimation(final View view, final int duration) {
        final int measuredHeight = view.getMeasuredHeight();
        // Uses the current measured height and its negative; both are 0 for a view that has not
        // been measured yet.
        final Animation headingAnimation = new HeightChangeAnimation(view, measuredHeight, -measuredHeight);
        headingAnimation.setStartOffset(0L);
        headingAnimation.setDuration((long) duration);
        view.startAnimation(headingAnimation);
    }
    
    public static Bitmap drawCenteredText(final Bitmap bitmap, final String s, final float n) {
        final Bitmap.Config config = bitmap.getConfig();
        // The input bitmap is left untouched. A null config falls back to ARGB_8888, and true
        // makes the copy mutable so the canvas can draw on it.
        final Bitmap copy = bitmap.copy(config == null ? Bitmap.Config.ARGB_8888 : config, true);
        final Canvas canvas = new Canvas(copy);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG. The shadow set below is opaque black, with radius 1 and
        // offset 1 downward.
        final Paint paint = new Paint(1);
        paint.setColor(Color.rgb(255, 255, 255));
        paint.setTextSize(n);
        paint.setShadowLayer(1.0f, 0.0f, 1.0f, -16777216);
        paint.setTextAlign(Paint.Align.CENTER);
        final Rect rect = new Rect();
        Intrinsics.checkNotNull(s);
        paint.getTextBounds(s, 0, s.length(), rect);
        // CENTER alignment centers the text on x. The baseline sits at (height + text height) / 2
        // with integer division: on a 48-high bitmap with 20-high bounds it is 34, so the glyphs
        // span roughly 14 to 34.
        canvas.drawText(s, canvas.getWidth() / 2, (copy.getHeight() + rect.height()) / 2, paint);
        return copy;
    }
    
    public static BitmapDrawable svgToDrawable(final Activity aboutActivity, final int n) {
        final Resources resources = aboutActivity.getResources();
        Bitmap bitmap;
        try {
            final Picture picture = SVG.getFromResource((Context)aboutActivity, n).renderToPicture();
            // The bitmap takes the rendered picture's own width and height.
            bitmap = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
            Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(...)");
            final Canvas canvas = new Canvas(bitmap);
            final PictureDrawable pictureDrawable = new PictureDrawable(picture);
            pictureDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            pictureDrawable.draw(canvas);
        }
        catch (final SVGParseException ex) {
            // A parse failure yields a BitmapDrawable with a null bitmap instead of an exception.
            bitmap = null;
        }
        final BitmapDrawable bitmapDrawable = new BitmapDrawable(resources, bitmap);
        bitmapDrawable.setAntiAlias(true);
        return bitmapDrawable;
    }
    
    public static Bitmap createDotBitmap(final Context context, final int n) {
        final Drawable drawable = AppCompatResources.getDrawable(context, R.drawable.ic_dot);
        Intrinsics.checkNotNull(drawable);
        // An n above 0 gives an n-by-n square; 0 or less uses the drawable's intrinsic width and
        // height.
        final Bitmap bitmap = Bitmap.createBitmap((n > 0) ? n : drawable.getIntrinsicWidth(), (n > 0) ? n : drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(...)");
        final Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
    

    /** A real-time bus's pin (the dot), size pixels square. */
    public static Bitmap createBusPin(final Context context, final int size) {
        return createDotBitmap(context, size);
    }

    /** The bus's line written on its pin. */
    public static Bitmap drawLabel(final Bitmap pin, final String line, final float textSize) {
        return drawCenteredText(pin, line, textSize);
    }
}
