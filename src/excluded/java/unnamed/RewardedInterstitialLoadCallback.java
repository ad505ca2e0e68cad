/*
 * Adapts an ad-load callback to zzdwh. A loaded ad goes to owner.A6 together with the ad unit and
 * the label. A load error is first turned into a string by the static zzdwh.E6 and then passed to
 * owner.F6 with the label alone.
 */
package unnamed;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.google.android.gms.internal.ads.zzdwh;

public final class RewardedInterstitialLoadCallback extends RewardedInterstitialAdLoadCallback {
    public final zzdwh owner;
    public final String adUnit;
    public final String label;

    @Override
    public final void onAdLoaded(RewardedInterstitialAd ad) {
        owner.A6(ad, adUnit, label);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        String cause = zzdwh.E6(loadAdError);
        owner.F6(cause, label);
    }

    public RewardedInterstitialLoadCallback(zzdwh owner, String adUnit, String label) {
        this.adUnit = adUnit;
        this.label = label;
        this.owner = owner;
    }
}
