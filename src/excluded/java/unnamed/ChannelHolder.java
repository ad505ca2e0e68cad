/*
 * Holds a single zzfha instance, created at class initialization and shared by all readers.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzfha;

public abstract class ChannelHolder {
    public static final zzfha sharedChannel = new zzfha();
}
