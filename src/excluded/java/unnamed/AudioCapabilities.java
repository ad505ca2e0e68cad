/*
 * Probes the device for direct audio playback through AudioTrack.isDirectPlaybackSupported, using
 * the audio attributes reached through zzg.a().a. One method finds the largest channel count that
 * a given encoding and sample rate can play directly. The other builds a list of the encodings
 * that pass a fixed 48000 Hz probe, and always ends that list with encoding 2.
 */
package unnamed;

import android.media.AudioFormat;
import android.media.AudioTrack;

import com.google.android.gms.internal.ads.zzen;
import com.google.android.gms.internal.ads.zzfzl;
import com.google.android.gms.internal.ads.zzfzo;
import com.google.android.gms.internal.ads.zzfzt;
import com.google.android.gms.internal.ads.zzg;
import com.google.android.gms.internal.ads.zzop;

import java.util.Iterator;

public abstract class AudioCapabilities
{
    public static int findMaxChannelCount(final int encoding, final int sampleRate, final zzg zzg) {
        // Counts run from 10 down to 1, so the first success is the largest supported count. A
        // count whose mask from zzen.n is 0 is skipped without probing.
        for (int channelCount = 10; channelCount > 0; --channelCount) {
            final int channelMask = zzen.n(channelCount);
            if (channelMask != 0) {
                final AudioFormat build = new AudioFormat.Builder().setEncoding(encoding).setSampleRate(sampleRate).setChannelMask(channelMask).build();
                if (AudioTrack.isDirectPlaybackSupported(build, zzg.a().a)) {
                    return channelCount;
                }
            }
        }
        // Reached when no count from 10 to 1 passes the probe.
        return 0;
    }
    
    public static zzfzo<Integer> supportedEncodings(final zzg zzg) {
        final zzfzl zzfzl = new zzfzl();
        final Sf0 encodings = zzop.e;
        // The encoding set is built on first use and stored back into encodings.d, so later calls
        // reuse it.
        zzfzt d = encodings.d;
        if (d == null) {
            d = encodings.d();
            encodings.d = d;
        }
        final Iterator iterator = d.l_2();
        while (iterator.hasNext()) {
            final Integer next = (Integer) iterator.next();
            final int n = next;
            // An encoding for which zzen.m(n) is greater than zzen.a is never probed.
            if (zzen.a >= zzen.m(n)) {
                final AudioFormat build = new AudioFormat.Builder().setChannelMask(12).setEncoding(n).setSampleRate(48000).build();
                final boolean directPlaybackSupported = AudioTrack.isDirectPlaybackSupported(build, zzg.a().a);
                if (directPlaybackSupported) {
                    zzfzl.c(next);
                }
            }
        }
        // Encoding 2 is added after the loop whether or not any probe succeeded.
        zzfzl.c(2);
        return zzfzl.g();
    }
}
