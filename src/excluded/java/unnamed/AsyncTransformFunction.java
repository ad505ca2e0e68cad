/*
 * Adapts a zzgdp function for AsyncFunctionBase. transform casts its first argument to zzgdp,
 * calls c with the Throwable and returns the PendingResult2 it gets back. complete hands a result
 * of that kind to setFuture.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbnx;
import com.google.android.gms.internal.ads.zzcfw;
import com.google.android.gms.internal.ads.zzdwn;
import com.google.android.gms.internal.ads.zzffv;
import com.google.android.gms.internal.ads.zzfxf;
import com.google.android.gms.internal.ads.zzgdp;

import java.io.IOException;

import org.json.JSONException;

public final class AsyncTransformFunction extends AsyncFunctionBase {
    @Override
    public final void complete(Object obj) {
        setFuture((PendingResult2) obj);
    }

    @Override
    public final Object transform(Object obj, Throwable th) throws zzbnx, zzcfw, zzdwn, zzffv, IOException, JSONException {
        zzgdp zzgdpVar = (zzgdp) obj;
        PendingResult2 c = zzgdpVar.c(th);
        // A null return is rejected with a NullPointerException whose message includes the
        // function, so the error shows up at this call.
        if (c == null) {
            throw new NullPointerException(zzfxf.a("AsyncFunction.apply returned null instead of a Future. Did you mean to return immediateFuture(null)? %s", zzgdpVar));
        }
        return c;
    }

    public AsyncTransformFunction(PendingResult2 pendingResult2, Class cls, Object obj) {
        super(pendingResult2, cls, obj);
    }
}
