/*
 * Records a name together with the elapsed-realtime clock reading taken at creation.
 */
package unnamed;

import android.os.SystemClock;

import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.measurement.internal.zznv;

public final class StartedTimer {
   public final String name;
   public final long startTime;

   public StartedTimer(zznv service, String name) {
      this.name = name;
      ((DefaultClock)service.a()).getClass();
      this.startTime = SystemClock.elapsedRealtime();
   }
}
