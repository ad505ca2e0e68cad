/*
 * Holds a single zzdrf instance, created once when the class loads and shared by all users.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdrf;

public abstract class SharedConstants {
    public static final zzdrf EMPTY_REGISTRY = new zzdrf();
}
