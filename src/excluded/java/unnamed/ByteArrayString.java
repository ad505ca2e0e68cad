/*
 * Holds a byte array as a zzef byte string. Lengths come from the array itself. Equality with
 * another ByteArrayString is checked byte by byte after a length check. The hash-style fold, the
 * charset decoding and the UTF-8 check all read the same array from index 0.
 */
package unnamed;

import com.google.android.gms.internal.auth.zzef;
import com.google.android.gms.internal.auth.zzfa;

import java.nio.charset.Charset;

public class ByteArrayString extends zzef {
    public final byte[] bytes;

    public ByteArrayString(byte[] bArr) {
        // Calling getClass rejects a null array with a NullPointerException; the array is then
        // stored as given, not copied, so later writes to it show through.
        bArr.getClass();
        this.bytes = bArr;
    }

    @Override // com.google.android.gms.internal.auth.zzef
    public byte d(int i) {
        return  this.bytes[i];
    }

    @Override // com.google.android.gms.internal.auth.zzef
    public byte e(int i) {
        return  this.bytes[i];
    }

    @Override // com.google.android.gms.internal.auth.zzef
    public final boolean equals(Object obj) {
        // Checks from cheapest to costliest: same object, then type, then length. Two empty
        // strings count as equal without reading any bytes.
        if (obj == this) {
            return  true;
        }
        if (!(obj instanceof zzef)) {
            return  false;
        }
        if (g() != ((zzef) obj).g()) {
            return  false;
        }
        if (g() == 0) {
            return  true;
        }
        if (obj instanceof ByteArrayString) {
            ByteArrayString byteArrayString = (ByteArrayString) obj;
            int i = this.a;
            int i2 = byteArrayString.a;
            // A zero in either object's a field skips this shortcut; only two nonzero values that
            // differ reject early.
            if (i == 0 || i2 == 0 || i == i2) {
                int g = g();
                if (g > byteArrayString.g()) {
                    throw new IllegalArgumentException("Length too large: " + g + g());
                } else if (g > byteArrayString.g()) {
                    throw new IllegalArgumentException(Strings.concatNumbers("Ran off end of other: 0, ", g, ", ", byteArrayString.g()));
                } else {
                    int i3 = 0;
                    int i4 = 0;
                    // Both indexes move together from 0, so this compares bytes pairwise and stops
                    // at the first mismatch.
                    for (int i5 = 0; i5 < g; i5++) {
                        if (this.bytes[i3] != byteArrayString.bytes[i4]) {
                            return false;
                        }
                        i4++;
                        i3++;
                    }
                    return true;
                }
            } else {
                return false;
            }
        } else {
            // For other zzef kinds, the other object's equals decides.
            return obj.equals(this);
        }
    }

    @Override // com.google.android.gms.internal.auth.zzef
    public int g() {
        return this.bytes.length;
    }

    @Override // com.google.android.gms.internal.auth.zzef
    public final int k(int i, int i2) {
        Charset charset = zzfa.a;
        // Folds the first i2 bytes into seed i as i*31+b, using signed bytes. For example, seed 1
        // with bytes {2,3} gives 1*31+2=33, then 33*31+3=1026.
        for (int i3 = 0; i3 < i2; i3++) {
            i = (i * 31) + this.bytes[i3];
        }
        return i;
    }

    @Override // com.google.android.gms.internal.auth.zzef
    public final ByteArrayString l() {
        int q = zzef.q(0, 47, g());
        // When q yields zero, the shared zzef.d is returned instead of a new Yb0 over this array.
        if (q == 0) {
            return zzef.d;
        }
        return new Yb0(this.bytes, q);
    }

    @Override // com.google.android.gms.internal.auth.zzef
    public final String o(Charset charset) {
        return new String(this.bytes, 0, g(), charset);
    }

    @Override // com.google.android.gms.internal.auth.zzef
    public final boolean p() {
        int g = g();
        Utf8Holder.INSTANCE.getClass();
        // Validates the whole array, from 0 to its length, as UTF-8.
        return Utf8.isValid(this.bytes, 0, g);
    }
}
