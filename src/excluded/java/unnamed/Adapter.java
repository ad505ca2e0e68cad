package unnamed;

import com.google.android.gms.internal.ads.zzbv;

/**
 * Interface pairing an untyped value accessor with an accessor that returns a zzbv.
 */
public interface Adapter {
   Object getValue();

   zzbv getAdapterInfo();
}
