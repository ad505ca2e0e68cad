/*
 * Runnable that builds a string map describing the precache progress of one source and passes it,
 * with the target, to zzcdr.h. All values are captured at construction, so the event reports the
 * counts as they stood then.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcdr;
import com.google.android.gms.internal.ads.zzcdu;

import java.util.HashMap;

/**
 * Reports the precache progress of a source to the given target.
 */
public final class PrecacheProgressNotifier implements Runnable {

  public final String src;

  public final String cachedSrc;

  public final int bytesLoaded;

  public final int totalBytes;

  public final zzcdu target;

  public PrecacheProgressNotifier(final zzcdu target, final String src,
      final String cachedSrc, final int bytesLoaded, final int totalBytes) {
    this.src = src;
    this.cachedSrc = cachedSrc;
    this.bytesLoaded = bytesLoaded;
    this.totalBytes = totalBytes;
    this.target = target;
  }

  @Override
  public final void run() {
    final HashMap<String, String> map = new HashMap<>();
    map.put("event", "precacheProgress");
    map.put("src", this.src);
    map.put("cachedSrc", this.cachedSrc);
    map.put("bytesLoaded", Integer.toString(this.bytesLoaded));
    map.put("totalBytes", Integer.toString(this.totalBytes));
    // Counts are sent as decimal strings, so a bytesLoaded of 2048 becomes "2048". This class
    // always sends cacheReady as "0".
    map.put("cacheReady", "0");
    zzcdr.h(this.target, map);
  }
}
