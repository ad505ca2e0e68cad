/*
 * Static initialization sets DEFAULT_INDEX to 0 and constructs one zzclg, discarding it.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzclg;

public abstract class AdsDefaults {
    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
        new zzclg();
    }
}
