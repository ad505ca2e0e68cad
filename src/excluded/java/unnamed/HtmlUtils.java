/*
 * Static pass-throughs to android.text.Html for parsing HTML into Spanned text, with or without an
 * image getter and tag handler, and for turning Spanned text back into HTML.
 */
package unnamed;

import android.text.Html;
import android.text.Spanned;

public abstract class HtmlUtils {
    public static Spanned fromHtml(String html, int flags) {
        return Html.fromHtml(html, flags);
    }

    public static Spanned fromHtml(String html, int flags, Html.ImageGetter imgGetter, Html.TagHandler tagHandler) {
        return Html.fromHtml(html, flags, imgGetter, tagHandler);
    }

    public static String toHtml(Spanned text, int options) {
        return Html.toHtml(text, options);
    }
}
