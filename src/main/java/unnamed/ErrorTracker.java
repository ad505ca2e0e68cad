package unnamed;

import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;

import java.util.Map;

/** Sends events and handled exceptions to App Center, once it says the service is enabled. */
public final class ErrorTracker implements Analytics2.Tracker {
    @Override
    public void logEvent(String name, Map<String, ?> params) {
        Analytics.isEnabled().thenAccept(new TrackingResultCallback(0, name));
    }

    @Override
    public void logScreen(String screenName) {
    }

    @Override
    public void logException(Throwable throwable) {
        Crashes.isEnabled().thenAccept(new TrackingResultCallback(1, throwable));
    }
}
