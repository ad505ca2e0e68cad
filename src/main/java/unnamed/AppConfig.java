package unnamed;

import android.view.View;

/**
 * Settings that screens already open apply at once. externalDirectionsVisibility (View.VISIBLE or
 * View.GONE) follows pref_external_directions_enabled: the map's external navigation button.
 */
public final class AppConfig {
    public static final AppConfig instance = new AppConfig();

    public int externalDirectionsVisibility = View.GONE;
}
