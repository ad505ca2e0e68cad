/*
 * Collects a JSONObject from zzbvt.b when constructed. zza always returns 46. a() wraps a zzeye
 * built on this collector when the zzbcn.qb flag reads false, and a zzeyd otherwise, and passes
 * either one to zzgei.d.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzbe;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.internal.ads.zzbcn;
import com.google.android.gms.internal.ads.zzbvt;
import com.google.android.gms.internal.ads.zzevz;
import com.google.android.gms.internal.ads.zzeyd;
import com.google.android.gms.internal.ads.zzeye;
import com.google.android.gms.internal.ads.zzgei;

import org.json.JSONObject;

public final class SignalCollector implements zzevz {
    public final JSONObject signals;

    public SignalCollector(Context context) {
        this.signals = zzbvt.b(context, VersionInfoParcel.x());
    }

    @Override
    public final int zza() {
        return 46;
    }

    @Override
    public final PendingResult2 a() {
        Flag flag = zzbcn.qb;
        // The flag lookup result is cast to Boolean and unboxed. When it is true, the returned
        // object holds no reference to this collector.
        if (!((Boolean) zzbe.d.c.a(flag)).booleanValue()) {
            return zzgei.d(new zzeye(this));
        }
        return zzgei.d(new zzeyd());
    }
}
