/*
 * Holds one zzdse instance, created at class initialization and shared through a static field.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdse;

public abstract class SharedHolder {
    public static final zzdse instance = new zzdse();
}
