/*
 * Merges the second map into the first and returns the result. When the second map is empty, the
 * first is returned as given.
 */
package unnamed;

import com.google.android.gms.ads.internal.util.zzbc;
import com.google.android.gms.internal.ads.zzfsj;
import com.google.android.gms.internal.ads.zzrp;
import com.google.android.gms.internal.measurement.zzci;
import com.google.android.gms.internal.measurement.zzdd;
import com.google.android.gms.internal.play_billing.zzig;
import com.google.android.gms.internal.stats.zze;

public final class MapMerger
  implements zzbc, zzci, zzdd, zzfsj, zze, zzrp {

  public static final zzig mergeMaps(Object obj, Object obj2) {
    zzig destination = (zzig) obj;
    zzig source = (zzig) obj2;
    if (!source.isEmpty()) {
      // When field a is false, b() supplies the zzig that receives the entries in place of the
      // original. h() is then called on it before putAll.
      if (!destination.a) {
        destination = destination.b();
      }
      destination.h();
      if (!source.isEmpty()) {
        destination.putAll(source);
      }
    }
    return destination;
  }
}
