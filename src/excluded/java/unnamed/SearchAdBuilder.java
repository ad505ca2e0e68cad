/*
 * Supplies three creation paths for an ad object over the same context, size and ad unit id:
 * prepareSearch, createRemote through a zzcp client, and createLocal through the held adManager.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zzcp;
import com.google.android.gms.ads.internal.client.zzfk;
import com.google.android.gms.ads.internal.client.zzs;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class SearchAdBuilder extends AdClientCall {
    public final Context context;
    public final zzs adSize;
    public final String adUnitId;
    public final zzba adManager;

    public SearchAdBuilder(zzba adManager, Context context, zzs adSize, String adUnitId) {
        this.context = context;
        this.adSize = adSize;
        this.adUnitId = adUnitId;
        this.adManager = adManager;
    }

    @Override // unnamed.AdClientCall
    public final Object prepareSearch() {
        // The static a on zzba receives the context and the "search" tag before a fresh zzfk is
        // returned.
        zzba.a(this.context, "search");
        return new zzfk();
    }

    @Override // unnamed.AdClientCall
    public final Object createRemote(zzcp client) {
        // The context crosses to the client wrapped in ObjectWrapper, while size and unit id pass
        // through with a fixed integer.
        return client.i1(new ObjectWrapper(this.context), this.adSize, this.adUnitId, 243799000);
    }

    @Override // unnamed.AdClientCall
    public final Object createLocal() {
        // The local path passes the same three values plus null and 3.
        return this.adManager.a.c(this.context, this.adSize, this.adUnitId, null, 3);
    }
}
