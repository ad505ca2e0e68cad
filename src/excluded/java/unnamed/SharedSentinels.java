/*
 * Keeps one zzdsg, created when the class loads and shared through a static field.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdsg;

public abstract class SharedSentinels {
    public static final zzdsg instance = new zzdsg();
}
