/*
 * Forwards analytics events and screen views to Firebase Analytics and ignores exceptions;
 * firebaseAnalytics must be set before the first call.
 */
package unnamed;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

/** Sends events and screen views to Firebase Analytics. */
public final class FirebaseTracker implements Analytics2.Tracker {
    public FirebaseAnalytics firebaseAnalytics;

    @Override
    public void logEvent(String name, Map<String, ?> params) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            // Every value is converted with String.valueOf, so numbers are sent as text and a null
            // value as "null".
            bundle.putString(entry.getKey(), String.valueOf(entry.getValue()));
        }
        firebaseAnalytics.logEvent(name, bundle);
    }

    @Override
    public void logScreen(String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }

    @Override
    public void logException(Throwable throwable) {
    }
}
