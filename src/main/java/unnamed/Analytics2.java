package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The app's analytics facade: each call is handed to every tracker the Application registered
 * (Firebase Analytics and App Center).
 */
public final class Analytics2 {
    /** One analytics back end. */
    public interface Tracker {
        void logEvent(String name, Map<String, ?> params);

        void logScreen(String screenName);

        void logException(Throwable throwable);
    }

    public static final List<Tracker> trackers = new ArrayList<>();

    private Analytics2() {
    }

    public static void logEvent(String name) {
        logEvent(name, Collections.emptyMap());
    }

    public static void logEvent(String name, Map<String, ?> params) {
        for (Tracker tracker : trackers) {
            tracker.logEvent(name, params);
        }
    }

    public static void logScreen(String screenName) {
        for (Tracker tracker : trackers) {
            tracker.logScreen(screenName);
        }
    }

    public static void logException(Throwable throwable) {
        for (Tracker tracker : trackers) {
            tracker.logException(throwable);
        }
    }
}
