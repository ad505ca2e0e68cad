/*
 * Robolectric tests of the settings screen that write preferences directly and idle the main
 * looper so the screen reacts. The first test checks that an external-directions change reaches
 * AppConfig.instance with no restart prompt. It then checks that the deep-dark theme brings a
 * snackbar whose action restarts the Launcher with a cleared task, and that a new screen uses the
 * deep-dark surface colour. The second test adds a Tracker to the static Analytics2.trackers list
 * to capture logged preference changes, and removes it in finally so later tests do not log into
 * it.
 */
package com.lorlanix.stm.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lorlanix.stm.mvd.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.Analytics2;
import unnamed.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class PreferenceActivityTest {
    @Test
    public void settingsChangeWhatTheAppReadsAndAskForARestart() {
        PreferenceActivity activity = Robolectric.setupActivity(PreferenceActivity.class);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);

        prefs.edit().putBoolean("pref_external_directions_enabled", true).commit();
        shadowOf(Looper.getMainLooper()).idle();
        // Applied at once: the shared config shows the directions control, and no snackbar asks
        // for a restart.
        assertEquals(View.VISIBLE, AppConfig.instance.externalDirectionsVisibility);
        assertNull(activity.findViewById(R.id.snackbar_action));

        prefs.edit().putBoolean("pref_theme_deepdark_enabled", true).commit();
        shadowOf(Looper.getMainLooper()).idle();
        // The snackbar action exists only after a change that needs a restart; clicking it starts
        // the launcher.
        activity.findViewById(R.id.snackbar_action).performClick();
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.lorlanix.stm.Launcher", restart.getComponent().getClassName());
        // Masking isolates the clear-task bit, since other flags may be set as well.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // The stored theme persists, so a freshly set-up screen resolves its window background to
        // the deep-dark surface colour.
        PreferenceActivity restarted = Robolectric.setupActivity(PreferenceActivity.class);
        TypedValue background = new TypedValue();
        restarted.getTheme().resolveAttribute(android.R.attr.windowBackground, background, true);
        assertEquals(ContextCompat.getColor(activity, R.color.colorSurfaceDeepDark), background.data);
    }

    @Test
    public void theFirstTabAppliesOnTheNextStartWhileAdsAskForARestart() {
        List<String> logged = new ArrayList<>();
        Analytics2.Tracker tracker = new Analytics2.Tracker() {
            @Override
            public void logEvent(String name, Map<String, ?> params) {
                // Records each event as pref_name=pref_value from its params; the event name is
                // ignored.
                logged.add(params.get("pref_name") + "=" + params.get("pref_value"));
            }

            @Override
            public void logScreen(String screenName) {
            }

            @Override
            public void logException(Throwable throwable) {
            }
        };
        Analytics2.trackers.add(tracker);
        try {
            PreferenceActivity activity = Robolectric.setupActivity(PreferenceActivity.class);
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
            // The first-tab choice needs no snackbar, as it takes effect on the next start.
            prefs.edit().putString("pref_first_activity", "2").commit();
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(activity.findViewById(R.id.snackbar_action));
            prefs.edit().putString("pref_ads_frequency", "050").commit();
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(activity.findViewById(R.id.snackbar_action));
            // Exactly two events in change order: the stored "2" is logged as stops_screen and
            // "050" as 50, so logged values are mapped rather than copied from the stored strings.
            assertEquals(Arrays.asList("pref_first_activity=stops_screen", "pref_ads_frequency=50"), logged);
        } finally {
            Analytics2.trackers.remove(tracker);
        }
    }
}
