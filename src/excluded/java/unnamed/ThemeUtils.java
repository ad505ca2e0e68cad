/*
 * Static helper that rebases the given Resources.Theme in place.
 */
package unnamed;

import android.content.res.Resources;

public abstract class ThemeUtils {
    public static void rebaseTheme(final Resources.Theme theme) {
        theme.rebase();
    }
}
