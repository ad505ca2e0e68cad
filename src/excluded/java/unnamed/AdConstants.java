/*
 * Holds one zero constant; loading the class also constructs a zzclk instance.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzclk;

public abstract class AdConstants {
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
        new zzclk();
    }
}
