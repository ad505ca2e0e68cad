package unnamed;

import android.content.Context;
import android.util.TypedValue;

/** Context helpers the map screen uses. */
public final class ContextUtils {
    private ContextUtils() {
    }

    public static boolean isOnline(Context context) {
        return KeyboardUtils.isNetworkAvailable(context);
    }

    /** The color that the context's theme gives the attribute. */
    public static int getThemeColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        return value.data;
    }
}
