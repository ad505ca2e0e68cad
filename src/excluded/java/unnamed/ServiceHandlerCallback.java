/*
 * Empty implementation of zzgpv with no fields or methods of its own.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgpv;

public final class ServiceHandlerCallback implements zzgpv {
}
