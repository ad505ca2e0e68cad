/*
 * Holds one shared zzata instance, created by zzata.z0() at class load.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzata;

public final class AdSettings {
    public static final zzata settings = zzata.z0();
}
