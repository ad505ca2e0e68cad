package unnamed;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.lorlanix.stm.lines.BusLineTimetableActivity;

/**
 * Shows a banner and its shadow once an ad has loaded. kind 0: the line timetable activity; kind 1:
 * the lines tab.
 */
public final class AdLoadListener extends AdListener {
    public final int kind;
    public final Object owner;

    public AdLoadListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onAdLoaded() {
        if (kind == 0) {
            BusLineTimetableActivity activity = (BusLineTimetableActivity) owner;
            ((View) activity.binding.first).setVisibility(View.VISIBLE);
            ((View) activity.binding.second).setVisibility(View.VISIBLE);
        } else {
            FavoriteLinesFragment fragment = (FavoriteLinesFragment) owner;
            if (fragment.binding != null) {
                fragment.binding.adShadow.setVisibility(View.VISIBLE);
                fragment.binding.adView.setVisibility(View.VISIBLE);
                // Once laid out, the list and the add button make room for the banner.
                fragment.binding.adView.post(new MultiTaskRunnable(10, fragment));
            }
        }
    }
}
