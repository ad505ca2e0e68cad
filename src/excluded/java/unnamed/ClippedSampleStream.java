/*
 * Wraps another sample stream so that reads stop at the end position held in clipSource.r. While
 * clipSource.o() is true, skips and reads return -3 and the stream reports itself not ready. Once
 * a buffer at or past r is seen, endOfStreamSent latches, and from then on only flagged end
 * results are handed out. Format reads are rewritten to adjust the format's D and E values.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzab;
import com.google.android.gms.internal.ads.zzad;
import com.google.android.gms.internal.ads.zzhm;
import com.google.android.gms.internal.ads.zzkj;
import com.google.android.gms.internal.ads.zztv;
import com.google.android.gms.internal.ads.zzwg;

public final class ClippedSampleStream implements zzwg
{
    /**
     * Set once the clipped end is reached and never cleared here, so every later read repeats the
     * end result.
     */
    public boolean endOfStreamSent;
    public final zztv clipSource;
    public final zzwg sampleStream;
    
    public ClippedSampleStream(final zztv clipSource, final zzwg sampleStream) {
        this.clipSource = clipSource;
        this.sampleStream = sampleStream;
    }
    
    @Override
    public final int a(final long n) {
        if (this.clipSource.o()) {
            return -3;
        }
        return this.sampleStream.a(n);
    }
    
    @Override
    public final int b(final zzkj zzkj, final zzhm zzhm, final int flags) {
        final zztv clipSource = this.clipSource;
        if (clipSource.o()) {
            return -3;
        }
        if (this.endOfStreamSent) {
            zzhm.a = 4;
            return -4;
        }
        // Read before the inner read, so it holds the buffered position as it stood when this read
        // began.
        final long bufferedPosition = clipSource.a();
        final int result = this.sampleStream.b(zzkj, zzhm, flags);
        if (result == -5) {
            final zzad format = zzkj.a;
            format.getClass();
            final int padding = format.E;
            int delay = format.D;
            // A format with both D and E equal to zero passes through unchanged.
            if (delay == 0) {
                if (padding == 0) {
                    return -5;
                }
                delay = 0;
            }
            // The padding (E) is kept only when r is Long.MIN_VALUE; when r holds an end position,
            // the padding is set to zero.
            final int clippedPadding = clipSource.r == Long.MIN_VALUE ? padding : 0;
            final zzab zzab = new zzab(format);
            zzab.C = delay;
            zzab.D = clippedPadding;
            zzkj.a = new zzad(zzab);
            return -5;
        }
        final long r = clipSource.r;
        // With r at Long.MIN_VALUE nothing is clipped. Otherwise the result becomes a cleared
        // buffer flagged 4 in two cases: a buffer whose timestamp f is at or past r, or an empty
        // read when the earlier buffered position was Long.MIN_VALUE and zzhm.e is false.
        if (r != Long.MIN_VALUE && (result == -4 && zzhm.f >= r || result == -3 && bufferedPosition == Long.MIN_VALUE && !zzhm.e)) {
            zzhm.c();
            zzhm.a = 4;
            this.endOfStreamSent = true;
            return -4;
        }
        return result;
    }
    
    @Override
    public final boolean c() {
        return !this.clipSource.o() && this.sampleStream.c();
    }
    
    @Override
    public final void e() {
        this.sampleStream.e();
    }
}
