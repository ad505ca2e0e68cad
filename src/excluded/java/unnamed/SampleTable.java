/*
 * Passes all eight constructor arguments unchanged to zzacc and adds a static big-endian int
 * reader.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzabz;
import com.google.android.gms.internal.ads.zzacb;
import com.google.android.gms.internal.ads.zzacc;

public final class SampleTable extends zzacc {

	public static int readIntBigEndian(byte[] samples, int offset) {
		// Masking with 0xFF stops sign extension, so bytes 01 02 03 04 give 0x01020304. The index
		// offset+3 must be within the array.
		int b1 = (samples[offset    ] &0xFF) << 24;
		int b2 = (samples[offset + 1] &0xFF) << 16;
		int b3 = (samples[offset + 2] &0xFF) << 8;
		int b4 = (samples[offset + 3] &0xFF);
		return b1 | b2 | b3 | b4;
	}

	public SampleTable(zzabz converter, zzacb metadata, long offset, long mvhdd,
					   long data, long tkhd, long ctts, int header) {
		super(converter, metadata, offset, mvhdd, data, tkhd, ctts, header);
	}
	
}
