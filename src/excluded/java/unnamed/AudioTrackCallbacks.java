/*
 * Ties one zzqw listener to stream-event callbacks on AudioTrack instances. The constructor builds
 * a Handler on the calling thread's looper and one StreamEventListener around this object;
 * registerStreamCallback hands both to a track, and unregisterStreamCallback detaches them.
 */
package unnamed;

import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.ads.zzqs;
import com.google.android.gms.internal.ads.zzqw;

import java.util.Objects;

public final class AudioTrackCallbacks {
    public final zzqw listener;
    public final Handler handler;
    public final StreamEventListener streamEventCallback;

    public AudioTrackCallbacks(zzqw listener) {
        this.listener = listener;

        handler = new Handler(Looper.myLooper());
        streamEventCallback = new StreamEventListener(this);
    }

    public void registerStreamCallback(AudioTrack audioTrack) {
        final Handler localHandler = handler;
        Objects.requireNonNull(localHandler);
        // Per the platform signature the zzqs built from the handler serves as the Executor, so
        // stream events are delivered on the constructing thread's looper.
        audioTrack.registerStreamEventCallback(new zzqs(localHandler), streamEventCallback);
    }

    public void unregisterStreamCallback(AudioTrack audioTrack) {
        audioTrack.unregisterStreamEventCallback(streamEventCallback);
        // Drop callbacks still queued for this track.
        handler.removeCallbacksAndMessages(null);
    }
}
