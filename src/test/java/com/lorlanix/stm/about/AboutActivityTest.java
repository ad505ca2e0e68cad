/*
 * Tests AboutActivity against the replacement server. The server is started once for the class,
 * and ReplacementServer.control sets what its status endpoint answers. After each test that answer
 * goes back to status 2, the value the first test expects to see shown as up. Because the status
 * arrives on another thread, waitFor idles the main looper until a condition holds. find looks up
 * views by type inside the fab and the changelog dialog.
 */
package com.lorlanix.stm.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.lorlanix.stm.mvd.R;
import com.lorlanix.stm.testing.ReplacementServer;

import mbanje.kurt.fabbutton.CircleImageView;
import mbanje.kurt.fabbutton.ProgressRingView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    @BeforeClass
    public static void startServer() throws IOException {
        // The server is started once and is expected to stay up for every test of the class.
        ReplacementServer.start();
    }

    @After
    public void monitorsUp() throws IOException {
        // Restores the status answer that the first test expects to read as up, so a status that
        // one test sets does not carry into the next.
        ReplacementServer.control("monitor_status", "{\"status\": 2}");
    }

    @Test
    public void showsTheServerStatusUpThenDown() throws Exception {
        AboutActivity activity = Robolectric.setupActivity(AboutActivity.class);
        TextView status = activity.findViewById(R.id.serverStatusMessage);
        String up = activity.getString(R.string.status_ok_text);
        // The status is fetched off the main thread, so the text is polled rather than read once.
        waitFor(() -> up.equals(status.getText().toString()));

        // The server's answer is changed first; the click on the fab then fetches again and has to
        // show the error text.
        ReplacementServer.control("monitor_status", "{\"status\": 9}");
        activity.findViewById(R.id.fabServerStatus).performClick();
        String down = activity.getString(R.string.status_error_text);
        waitFor(() -> down.equals(status.getText().toString()));
    }

    @Test
    public void anUnreachableStatusServerLeavesTheRefreshButton() throws Exception {
        // Keeps the configured status URL and points it at a local port for the run; the finally
        // block puts the old value back for the later tests.
        String served = System.getProperty("stm.url.api.uptimerobot.com");
        System.setProperty("stm.url.api.uptimerobot.com", "http://127.0.0.1:9");
        try {
            AboutActivity activity = Robolectric.setupActivity(AboutActivity.class);
            View fab = activity.findViewById(R.id.fabServerStatus);
            CircleImageView circle = find(fab, CircleImageView.class);
            // Compares by identity: the fab's circle must hold the activity's own refreshIcon
            // drawable, and its progress ring must be gone.
            waitFor(() -> circle.getDrawable() == activity.refreshIcon);
            assertEquals(View.GONE, find(fab, ProgressRingView.class).getVisibility());
        } finally {
            System.setProperty("stm.url.api.uptimerobot.com", served);
        }
    }

    @Test
    public void opensMailPlayAndTheChangelog() {
        AboutActivity activity = Robolectric.setupActivity(AboutActivity.class);
        activity.findViewById(R.id.email).performClick();
        // The started intent carries the mail intent in EXTRA_INTENT; its mailto address must be
        // the app's email string and its subject the app name followed by " 7.3".
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals(activity.getString(R.string.email_address), mail.getData().getSchemeSpecificPart());
        assertEquals(activity.getString(R.string.app_name) + " 7.3", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        activity.findViewById(R.id.google_play).performClick();
        assertEquals("market://details?id=com.lorlanix.stm.mvd", shadowOf(activity).getNextStartedActivity().getDataString());

        activity.findViewById(R.id.changelog).performClick();
        // The changelog opens as a dialog, so its WebView is found in the latest dialog's window,
        // and the HTML is taken from the last loadDataWithBaseURL call.
        WebView changelog = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), WebView.class);
        String html = shadowOf(changelog).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.startsWith("<h1>Versión 7.3</h1>") && html.contains("<li>Tema oscuro profundo.</li>")
                && html.contains("<h1>Versión 7.2</h1>"));
    }

    /**
     * A depth-first search that checks the view itself before its children in index order,
     * returning the first match, or null when nothing in the tree matches.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds (the server answers on another thread). */
    static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // 10 s deadline. The condition is checked before each idle, so one that already holds
        // returns at once; past the deadline the assertion fails with "timed out".
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
