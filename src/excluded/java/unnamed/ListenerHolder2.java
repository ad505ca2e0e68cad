/*
 * Pairs a zzoa listener with a Handler and a mutable active flag, with no behaviour of its own.
 */
package unnamed;

import android.os.Handler;

import com.google.android.gms.internal.ads.zzoa;

public final class ListenerHolder2 {
   public boolean active;
   public final Handler handler;
   public final zzoa listener;

   public ListenerHolder2(Handler handler, zzoa listener) {
      this.handler = handler;
      this.listener = listener;
   }
}
