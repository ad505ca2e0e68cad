package unnamed;

import android.app.Activity;

/** Theme helpers for the activities. */
public final class ThemeUtils2 {
    private ThemeUtils2() {
    }

    /** Colors the status bar with the color the activity's theme gives the attribute. */
    public static void setStatusBarColor(Activity activity, int attr) {
        activity.getWindow().setStatusBarColor(ContextUtils.getThemeColor(activity, attr));
    }

    public static void applyThemeAttr(Activity activity, int attr) {
        setStatusBarColor(activity, attr);
    }
}
