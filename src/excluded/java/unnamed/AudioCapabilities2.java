/*
 * Lists the directly playable audio formats for an attribute set and finds the first output device
 * those attributes are routed to. getDirectProfiles keeps each platform profile whose format
 * passes zzen.c or is a key of zzop.e, merges channel masks per format and wraps one AudioProfile2
 * per format in a zzop; getAudioDevice works on its own.
 */
package unnamed;

import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioProfile;

import com.google.android.gms.internal.ads.zzen;
import com.google.android.gms.internal.ads.zzfzl;
import com.google.android.gms.internal.ads.zzg;
import com.google.android.gms.internal.ads.zzgcr;
import com.google.android.gms.internal.ads.zzop;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class AudioCapabilities2 {
    public static zzop getDirectProfiles(AudioManager audioManager, zzg audioAttributes) {
        List profiles = audioManager.getDirectProfilesForAttributes(audioAttributes.a().a);
        // Keyed by format code, so two profiles with the same format become one entry holding the
        // union of their channel masks.
        HashMap toPutBack = new HashMap();
        // 16-bit PCM with stereo output is always included
        toPutBack.put(Integer.valueOf(2), new HashSet(zzgcr.d(12)));
        for (int i = 0; i < profiles.size(); i++) {
            AudioProfile profile = (AudioProfile) profiles.get(i);
            // Profiles with encapsulation type 1 are skipped.
            if (profile.getEncapsulationType() != 1) {
                // The value read here is the profile's format (encoding), and it becomes the map
                // key.
                int sampleRate = profile.getFormat();
                if (zzen.c(sampleRate) || zzop.e.containsKey(Integer.valueOf(sampleRate))) {
                    int key = sampleRate;
                    if (toPutBack.containsKey(Integer.valueOf(key))) {
                        ((Set) toPutBack.get(Integer.valueOf(key))).addAll(zzgcr.d(profile.getChannelMasks()));
                    } else {
                        toPutBack.put(Integer.valueOf(key), new HashSet(zzgcr.d(profile.getChannelMasks())));
                    }
                }
            }
        }
        zzfzl builder = new zzfzl();
        Iterator it = toPutBack.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            builder.c(new AudioProfile2(((Integer) entry.getKey()).intValue(), (Set) entry.getValue()));
        }
        return new zzop(builder.g());
    }

    public static AudioDevice getAudioDevice(AudioManager audioManager, zzg attributes) {
        List devices;
        try {
            // A null manager throws NullPointerException, which the catch turns into a null
            // return, as it does for any runtime failure of the query.
            if (audioManager == null) {
                throw null;
            }
            devices = audioManager.getAudioDevicesForAttributes(attributes.a().a);
        } catch (RuntimeException e) {
            return null;
        }
        // Only the first routed device is used; an empty list also gives null.
        if (!devices.isEmpty()) {
            return new AudioDevice((AudioDeviceInfo) devices.get(0));
        }
        return null;
    }
}
