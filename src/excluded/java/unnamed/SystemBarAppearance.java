package unnamed;

import android.os.ext.SdkExtensions;
import android.view.WindowInsetsController;

/**
 * Static utility methods to control the appearance of the system bars.
 */
public abstract class SystemBarAppearance {
    /**
     * Use light status bar appearance.
     *
     * @param windowInsetsController {@link WindowInsetsController}
     */
    public static void setLightStatusBars(WindowInsetsController
                                              windowInsetsController) {
        // The mask limits the change to the light status bar flag, and the other appearance bits
        // keep their values.
        windowInsetsController.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    /**
     * Use dark status bar appearance.
     *
     * @param windowInsetsController {@link WindowInsetsController}
     */
    public static void clearLightStatusBars(WindowInsetsController
                                                windowInsetsController) {
        // A value of 0 under the same mask clears only that one flag.
        windowInsetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    /**
     * Use light navigation bar appearance.
     *
     * @param windowInsetsController {@link WindowInsetsController}
     */
    public static void setLightNavigationBars(WindowInsetsController
                                                  windowInsetsController) {
        // As with the status bar, only the light navigation bar bit is covered by the mask.
        windowInsetsController.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }

    /**
     * Use dark navigation bar appearance.
     *
     * @param windowInsetsController {@link WindowInsetsController}
     */
    public static void clearLightNavigationBars(WindowInsetsController
                                                    windowInsetsController) {
        // Clears the light navigation bar flag and leaves the other appearance bits as they are.
        windowInsetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }

    /**
     * Checks the extension version for API level 30.
     *
     * @return The current extension version for API level 30.
     */
    public static int getSdk30ExtensionVersion() {
        // WindowInsetsController and SdkExtensions need API 30 or later, so callers must check the
        // SDK level first.
        return SdkExtensions.getExtensionVersion(30);
    }

    /**
     * Checks the extension version for API level 31.
     *
     * @return The current extension version for API level 31.
     */
    public static int getSdk31ExtensionVersion() {
        return SdkExtensions.getExtensionVersion(31);
    }
}
