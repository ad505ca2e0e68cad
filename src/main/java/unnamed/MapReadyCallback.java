/*
 * When the Google map is ready, styles it from a raw JSON resource chosen by the
 * pref_theme_deepdark_enabled preference and makes marker clicks do nothing. It then turns off the
 * map toolbar and zoom buttons and finally stores the map on the InterFragment.
 */
package unnamed;

import android.content.res.Resources;
import android.preference.PreferenceManager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.lorlanix.stm.mvd.R;

import kotlin.jvm.internal.Intrinsics;

public final class MapReadyCallback implements OnMapReadyCallback {
    public MapReadyCallback(InterFragment interFragment) {
        this.fragment = interFragment;
    }

    public final InterFragment fragment;

    @Override // com.google.android.gms.maps.OnMapReadyCallback
    public final void onMapReady(GoogleMap googleMap) {
        InterFragment interFragment = this.fragment;
        Intrinsics.checkNotNullParameter(interFragment, "this$0");
        try {
            // An unset preference defaults to false, which picks R.raw.style_json. A missing style
            // resource is ignored, and the map keeps its default look.
            MapStyleOptions options = MapStyleOptions.loadRawResourceStyle(interFragment.requireContext(), PreferenceManager.getDefaultSharedPreferences(interFragment.requireContext()).getBoolean("pref_theme_deepdark_enabled", false) ? R.raw.style_deepdark_json : R.raw.style_json);
            googleMap.setMapStyle(options);
        } catch (Resources.NotFoundException unused) {
        }
        // A bus marker has nothing to show: its click is consumed, so the camera stays.
        googleMap.setOnMarkerClickListener(marker -> true);
        UiSettings settings = googleMap.getUiSettings();
        settings.setMapToolbarEnabled(false);
        UiSettings settings1 = googleMap.getUiSettings();
        settings1.setZoomControlsEnabled(false);
        // The map is stored last, after the style and UI settings are applied.
        interFragment.googleMap = googleMap;
    }
}
