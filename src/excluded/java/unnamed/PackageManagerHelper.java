/*
 * Turns an app component on or off at runtime by its class and logs the outcome under TAG.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;

public abstract class PackageManagerHelper {
    public static final String TAG = TaskQueue.tag("PackageManagerHelper");

    public static void setComponentEnabled(Context context, Class cls, boolean z) {
        String str = TAG;
        try {
            // Any exception from the package manager is caught and logged with its cause, so
            // callers never see a failure.
            context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, cls.getName()), z ? 1 : 2, 1);
            TaskQueue.get().log(str, cls.getName() + " " + (z ? "enabled" : "disabled"));
        } catch (Exception e) {
            TaskQueue.get().log(str, TextConcat.concat(cls.getName(), " could not be ", z ? "enabled" : "disabled"), e);
        }
    }
}
