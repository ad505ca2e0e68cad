/*
 * Single-method interface that maps a zzbvx request to a PendingResult2.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbvx;

public interface ParserFactory {
   PendingResult2 createParser(zzbvx request);
}
