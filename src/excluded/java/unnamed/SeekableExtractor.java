/*
 * Contract for reading from a zzacg input, exposing a zzadq seek map and seeking to a position.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzacg;
import com.google.android.gms.internal.ads.zzadq;

import java.io.IOException;

public interface SeekableExtractor {

  long read(zzacg input) throws IOException;

  zzadq getSeekMap();

  void seek(long position);
}
