/*
 * Transformation step of a chained future: it applies an async function to the input and passes
 * the future that function returns on to this future. transform runs the function and rejects a
 * null result, and deliverResult then hands that result to setFuture.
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

public final class AsyncFunctionWrapper extends ChainedFuture {
   @Override
   public final Object transform(Object function, Object input) throws zzbnx, zzcfw, zzdwn, zzffv, IOException, JSONException {
      zzgdp asyncFunction = (zzgdp)function;
      // The function object must be a zzgdp; any other type fails with a ClassCastException.
      PendingResult2 result = asyncFunction.c(input);
      if (result != null) {
         return result;
      } else {
         // A null result is treated as an error, not as a null value; the message tells callers to
         // return an immediate future of null instead.
         throw new NullPointerException(zzfxf.a("AsyncFunction.apply returned null instead of a Future. Did you mean to return immediateFuture(null)? %s", new Object[]{asyncFunction}));
      }
   }

   @Override
   public final void deliverResult(Object result) {
      this.setFuture((PendingResult2)result);
   }

   public AsyncFunctionWrapper(PendingResult2 future, Object function) {
      super(future, function);
   }
}
