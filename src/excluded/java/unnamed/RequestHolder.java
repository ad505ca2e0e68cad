/*
 * Bundles a zzut request, a zztw config and a RequestListener into one object with final
 * references.
 */
package unnamed;

import com.google.android.gms.internal.ads.zztw;
import com.google.android.gms.internal.ads.zzut;

public final class RequestHolder {
    public final zztw config;
    public final zzut request;
    public final RequestListener listener;

    /**
     * Arguments arrive as request, config, listener, unlike the field order.
     */
    public RequestHolder(zzut request, zztw config, RequestListener listener) {
        this.request = request;
        this.config = config;
        this.listener = listener;
    }
}
