/*
 * Describes an audio format as an encoding value plus either a maximum channel count or a set of
 * channel masks. The set constructor derives maxChannelCount from the masks, so the two fields
 * stay consistent, while the int constructor leaves channelMasks null. equals and hashCode cover
 * all three fields and accept a null mask set.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzen;
import com.google.android.gms.internal.ads.zzfzs;
import com.google.android.gms.internal.ads.zzfzt;

import java.util.Iterator;
import java.util.Objects;
import java.util.Set;
import java.util.SortedSet;

public final class AudioProfile2 {

	public static final AudioProfile2 DEFAULT;
	public final int format;

	public final zzfzt channelMasks;
	public final int maxChannelCount;

	public AudioProfile2(int i, int j) {
		this.format = i;
		this.maxChannelCount = j;
		this.channelMasks = null;
	}

	public AudioProfile2(int encoding, Set set) {
		this.format = encoding;
		zzfzt masks;
		// reuse the set only when it already is a full, unsorted immutable set
		if (!(set instanceof zzfzt) || set instanceof SortedSet || (masks = (zzfzt) set).o()) {
			Object[] elements = set.toArray();
			masks = zzfzt.v(elements.length, elements);
		}
		this.channelMasks = masks;
		// maxChannelCount becomes the largest number of set bits in any mask: masks 0x3 and 0x3F
		// have bit counts 2 and 6, so it is 6; an empty set gives 0.
		Iterator<Integer> iterator = this.channelMasks.l_2();
		int maxValue = 0;
		while (iterator.hasNext()) {
			maxValue = Math.max(maxValue, Integer.bitCount(iterator.next()));
		}
		this.maxChannelCount = maxValue;
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof AudioProfile2)) {
			return false;
		}
		AudioProfile2 audioProfile2 = (AudioProfile2) o;
		return this.format == audioProfile2.format && this.maxChannelCount == audioProfile2.maxChannelCount && Objects.equals(this.channelMasks, audioProfile2.channelMasks);
	}

	@Override
	public final int hashCode() {
		int masksHash = this.channelMasks == null ? 0 : this.channelMasks.hashCode();
		return ((this.format * 31) + this.maxChannelCount) * 31 + masksHash;
	}

	public final String toString() {
		return "AudioProfile[format=" + this.format + ", maxChannelCount=" + this.maxChannelCount + ", channelMasks=" + this.channelMasks + "]";
	}

	static {
		AudioProfile2 audioProfile2;
		// When zzen.a is at least 33, the default lists the masks that zzen.n returns for counts 1
		// through 10; otherwise it stores a maximum of 10 directly, with no masks.
		if (zzen.a >= 33) {
			zzfzs zzfzs2 = new zzfzs();
			for (int i = 1; i <= 10; i++) {
				zzfzs2.g(zzen.n(i));
			}
			audioProfile2 = new AudioProfile2(2, zzfzs2.i());
		} else {
			audioProfile2 = new AudioProfile2(2, 10);
		}
		DEFAULT = audioProfile2;
	}
}
