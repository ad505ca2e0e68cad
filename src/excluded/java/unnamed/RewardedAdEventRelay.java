/*
 * Forwards callbacks from the zzbwt base to four collaborators passed in at construction.
 * rewardFlow receives z0 and P5, adListener receives o1 and m3, videoRenderer receives zze, and
 * rewardHandler receives j2 and t2. None of the methods reads its IObjectWrapper argument, and K2,
 * j3, Q0 and U5 do nothing.
 */
package unnamed;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.zzbwt;
import com.google.android.gms.internal.ads.zzbwv;
import com.google.android.gms.internal.ads.zzcwk;
import com.google.android.gms.internal.ads.zzcwm;
import com.google.android.gms.internal.ads.zzcxt;
import com.google.android.gms.internal.ads.zzcys;
import com.google.android.gms.internal.ads.zzdeu;

public final class RewardedAdEventRelay extends zzbwt {
    public final zzcys adListener;
    public final zzcwk videoRenderer;
    public final zzcxt rewardFlow;
    public final zzdeu rewardHandler;

    @Override
    public final void z0(IObjectWrapper iObjectWrapper) {
        // N0 is handed a callback that casts whatever listener it is given to zzcwm and calls c()
        // on it.
        rewardFlow.N0(listener -> ((zzcwm) listener).c());
    }

    @Override
    public final void o1(IObjectWrapper iObjectWrapper) {
        adListener.y5(4);
    }

    @Override
    public final void P5() {
        rewardFlow.a();
    }

    @Override
    public final void zze(IObjectWrapper iObjectWrapper) {
        videoRenderer.p();
    }

    @Override
    public final void m3(IObjectWrapper iObjectWrapper) {
        adListener.u0();
    }

    @Override
    public final void j2(IObjectWrapper iObjectWrapper) {
        rewardHandler.b();
    }

    @Override
    public final void K2(IObjectWrapper iObjectWrapper) {
    }

    @Override
    public final void t2(IObjectWrapper iObjectWrapper, zzbwv rewardItem) {
        rewardHandler.o0(rewardItem);
    }

    @Override
    public final void j3() {
    }

    @Override
    public final void Q0(IObjectWrapper iObjectWrapper, int i) {
    }

    @Override
    public final void U5(IObjectWrapper iObjectWrapper) {
    }

    /**
     * Each collaborator is stored as given with no null check, so a null one fails only when its
     * callback fires.
     */
    public RewardedAdEventRelay(zzcys adListener, zzcwk videoRenderer, zzcxt rewardFlow, zzdeu rewardHandler) {
        this.adListener = adListener;
        this.videoRenderer = videoRenderer;
        this.rewardFlow = rewardFlow;
        this.rewardHandler = rewardHandler;
    }
}
