/*
 * Handles two about-screen rows by the action number given at construction. 1 opens the app's
 * store page. Any other value builds changelog HTML from an XML resource and shows it in a dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.lorlanix.stm.mvd.R;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/** The about screen's rows: 0 shows the changelog (res/xml/changelog), 1 opens the app's Play page. */
public final class ActionClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int action;

    public ActionClickListener(Activity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action == 1) {
            String id = activity.getPackageName();
            try {
                // The market scheme needs a store app; without one, startActivity throws
                // ActivityNotFoundException and the https page opens instead.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
            } catch (ActivityNotFoundException e) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
            }
            return;
        }
        StringBuilder html = new StringBuilder();
        // try-with-resources closes the parser whether parsing ends or fails. Each release start
        // tag is handed, with the parser at that tag, to WidgetUtils.appendChangelogHtml to add to
        // html.
        try (XmlResourceParser parser = activity.getResources().getXml(R.xml.changelog)) {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "release".equals(parser.getName())) {
                    WidgetUtils.appendChangelogHtml(html, parser);
                }
            }
        } catch (IOException | XmlPullParserException e) {
            // A malformed changelog resource is rethrown unchecked, so the click fails instead of
            // showing a partial list.
            throw new IllegalStateException(e);
        }
        WebView webView = new WebView(activity);
        // The HTML is loaded from the string with no base URL, and utf-8 names its encoding.
        webView.loadDataWithBaseURL(null, html.toString(), "text/html", "utf-8", null);
        new AlertDialog.Builder(activity).setTitle(R.string.changelog).setView(webView)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
