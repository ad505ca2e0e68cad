package unnamed;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/** The favourite stops tab's interstitial ad while it is loaded and not shown. */
public final class InterstitialAdHandle {
    public InterstitialAd ad;

    public final boolean isReady() {
        return this.ad != null;
    }

    /** Drops the ad unshown; reason is the caller's code for why. */
    public final void cancel(int reason) {
        this.ad = null;
    }
}
