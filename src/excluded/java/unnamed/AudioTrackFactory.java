/*
 * Creates a streaming AudioTrack from a fixed set of audio parameters and reports any failure as a
 * zzpq. The constructor stores the format, sample rate, channel mask, encoding, buffer size and
 * offload mode. createAudioTrack builds the track with AudioTrack.Builder or with the older
 * constructor, depending on zzen.a, and then checks that the track initialized. Both failure paths
 * raise a zzpq with the same rate, mask, buffer size, format and offload flag.
 */
package unnamed;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;

import com.google.android.gms.internal.ads.zzad;
import com.google.android.gms.internal.ads.zzcj;
import com.google.android.gms.internal.ads.zzen;
import com.google.android.gms.internal.ads.zzg;
import com.google.android.gms.internal.ads.zzpq;

public final class AudioTrackFactory {
    public final zzad format;
    public final int streamType;
    public final int offloadMode;
    public final int bufferSizeInBytes;
    public final int sampleRate;
    public final int channelMask;
    public final int encoding;
    public final int flags;
    public final zzcj capabilities;

    public AudioTrackFactory(zzad format, int streamType, int offloadMode, int flags, int sampleRate, int channelMask, int encoding, int bufferSizeInBytes, zzcj capabilities) {
        this.format = format;
        this.streamType = streamType;
        this.offloadMode = offloadMode;
        this.flags = flags;
        this.sampleRate = sampleRate;
        this.channelMask = channelMask;
        this.encoding = encoding;
        this.bufferSizeInBytes = bufferSizeInBytes;
        this.capabilities = capabilities;
    }

    public final AudioTrack createAudioTrack(zzg audioAttributes, int audioSessionId) throws zzpq {
        int offloadMode = this.offloadMode;
        AudioTrack audioTrack;
        try {
            int sdkInt = zzen.a;
            int i = this.encoding;
            int i1 = this.channelMask;
            int i2 = this.sampleRate;
            // Offloaded playback is requested only on this Builder path; the older constructor
            // below takes no offload setting.
            if (sdkInt >= 29) {
                AudioFormat audioFormat = zzen.x(i2, i1, i);
                AudioAttributes attributes = audioAttributes.a().a;
                // Transfer mode 1 is AudioTrack.MODE_STREAM, and offload is enabled only when
                // offloadMode is 1.
                audioTrack = new AudioTrack.Builder().setAudioAttributes(attributes).setAudioFormat(audioFormat).setTransferMode(1).setBufferSizeInBytes(this.bufferSizeInBytes).setSessionId(audioSessionId).setOffloadedPlayback(offloadMode == 1).build();
            } else {
                audioTrack = new AudioTrack(audioAttributes.a().a, zzen.x(i2, i1, i), this.bufferSizeInBytes, 1, audioSessionId);
            }
        } catch (IllegalArgumentException | UnsupportedOperationException e) {
            // State 0 is reported because no track was built, and the caught exception becomes the
            // cause.
            boolean offloaded = offloadMode == 1;
            throw new zzpq(0, this.sampleRate, this.channelMask, this.bufferSizeInBytes, this.format, offloaded, e);
        }
        int state = audioTrack.getState();
        // 1 is AudioTrack.STATE_INITIALIZED; any other state means the track cannot be used.
        if (state == 1) {
            return audioTrack;
        }
        // The failed track is released first, and an error from release is swallowed so that the
        // zzpq below is still thrown.
        try {
            audioTrack.release();
        } catch (Exception unused) {
        }
        boolean offloaded = offloadMode == 1;
        throw new zzpq(state, this.sampleRate, this.channelMask, this.bufferSizeInBytes, this.format, offloaded, null);
    }

}
