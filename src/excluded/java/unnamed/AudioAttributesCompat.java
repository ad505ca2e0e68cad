/*
 * Sets the usage on an AudioAttributes builder by delegating to AudioHelper.
 */
package unnamed;

import android.media.AudioAttributes;

public abstract class AudioAttributesCompat {
    public static void applyUsage(AudioAttributes.Builder builder, int i) {
        AudioHelper.setUsage(builder, i);
    }
}
