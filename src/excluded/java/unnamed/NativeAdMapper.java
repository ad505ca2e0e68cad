/*
 * Subclass of UnifiedNativeAdMapper that declares no members and inherits all its behaviour.
 */
package unnamed;

import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;

public final class NativeAdMapper extends UnifiedNativeAdMapper {
}
