package unnamed;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.lorlanix.stm.stops.BusStopTimetableActivity;

/**
 * Shows a screen's banner and its shadow once an ad has loaded: kind 1 the stop timetable's, kind
 * 3 the favourite stops tab's.
 */
public final class BannerAdListener extends AdListener {
    public final int kind;
    public final Object owner;

    public BannerAdListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onAdLoaded() {
        if (this.kind == 1) {
            BusStopTimetableActivity activity = (BusStopTimetableActivity) this.owner;
            activity.binding.adView.setVisibility(View.VISIBLE);
            activity.binding.adShadow.setVisibility(View.VISIBLE);
            return;
        }
        FavoriteStopsFragment fragment = (FavoriteStopsFragment) this.owner;
        if (fragment.binding != null) {
            fragment.binding.adView.setVisibility(View.VISIBLE);
            fragment.binding.adShadow.setVisibility(View.VISIBLE);
        }
    }
}
