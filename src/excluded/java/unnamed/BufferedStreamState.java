/*
 * Holds mutable counters, position and state flags, plus two zzed buffers, on top of a
 * MeasurementHolder bound to the given output.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzadx;
import com.google.android.gms.internal.ads.zzed;
import com.google.android.gms.internal.ads.zzfp;

public final class BufferedStreamState extends MeasurementHolder {
    public int bufferCount;
    public int lastIndex;
    public boolean isFinished;
    public boolean isPaused;
    public final zzed pixelBuffer = new zzed(zzfp.a);
    /**
     * Created with a size of 4, unlike pixelBuffer, which is sized by zzfp.a.
     */
    public final zzed headerBuffer = new zzed(4);

    public BufferedStreamState(zzadx output) {
        super(output);
    }
}
