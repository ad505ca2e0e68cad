package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdListener;
import com.lorlanix.stm.mvd.R;

/**
 * Shows a screen's banner (adView) and its shadow (adShadow) once an ad has loaded: kind 1 the
 * stop timetable's (an activity), kind 3 the favourite stops tab's (a fragment).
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
        View root = this.kind == 3 ? ((Fragment) this.owner).getView() : ((Activity) this.owner).findViewById(android.R.id.content);
        if (root != null) {
            root.findViewById(R.id.adView).setVisibility(View.VISIBLE);
            root.findViewById(R.id.adShadow).setVisibility(View.VISIBLE);
            if (this.kind == 3) {
                // Once laid out, the favourite stops' list and add button make room for the banner.
                root.post(new MultiTaskRunnable(16, this.owner));
            }
        }
    }
}
