/*
 * Wraps a zzup source and moves every position between two timelines by offsetUs: values passed in
 * lose offsetUs, and results coming back gain it. In l it registers itself as the source's zzuo,
 * and n and i relay those calls to the stored callback. d swaps OffsetSampleStream wrappers for
 * the bare streams on the way in and back on the way out.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzkm;
import com.google.android.gms.internal.ads.zzko;
import com.google.android.gms.internal.ads.zzls;
import com.google.android.gms.internal.ads.zzuo;
import com.google.android.gms.internal.ads.zzup;
import com.google.android.gms.internal.ads.zzwg;
import com.google.android.gms.internal.ads.zzwh;
import com.google.android.gms.internal.ads.zzwi;
import com.google.android.gms.internal.ads.zzwr;
import com.google.android.gms.internal.ads.zzyd;

public final class OffsetMediaPeriod implements zzup, zzuo {
    public final long offsetUs;
    public final zzup source;
    public zzuo callback;

    public OffsetMediaPeriod(zzup zzupVar, long j) {
        this.source = zzupVar;
        this.offsetUs = j;
    }

    @Override
    public final boolean p() {
        return this.source.p();
    }

    @Override
    public final long b() {
        long jB = this.source.b();
        // Long.MIN_VALUE is returned as is, so the value keeps its meaning instead of becoming
        // MIN_VALUE plus offsetUs.
        if (jB == Long.MIN_VALUE) {
            return Long.MIN_VALUE;
        }
        return this.offsetUs + jB;
    }

    @Override
    public final long m(long j, zzls zzlsVar) {
        // Example: with offsetUs 1000, an input of 5000 reaches the source as 4000, and a source
        // result of 4200 comes back as 5200.
        return this.source.m(j - this.offsetUs, zzlsVar) + this.offsetUs;
    }

    @Override
    public final long d(zzyd[] zzydArr, boolean[] zArr, zzwg[] zzwgVarArr, boolean[] zArr2, long j) {
        // Unwrap the offset streams before handing them to the source.
        zzwg[] zzwgVarArr2 = new zzwg[zzwgVarArr.length];
        int length = 0;
        while (true) {
            int length2 = zzwgVarArr.length;
            zzwg zzwgVarA = null;
            if (length >= length2) {
                break;
            }
            // Non-null slots are cast to OffsetSampleStream, so every stream handed in must come
            // from this class's wrapping; null slots stay null.
            OffsetSampleStream streamWrapper = (OffsetSampleStream) zzwgVarArr[length];
            if (streamWrapper != null) {
                zzwgVarA = streamWrapper.stream;
            }
            zzwgVarArr2[length] = zzwgVarA;
            length++;
        }
        long j2 = this.offsetUs;
        long jD = this.source.d(zzydArr, zArr, zzwgVarArr2, zArr2, j - j2);
        for (int i = 0; i < zzwgVarArr.length; i++) {
            zzwg zzwgVar = zzwgVarArr2[i];
            if (zzwgVar == null) {
                zzwgVarArr[i] = null;
            } else {
                zzwg zzwgVar2 = zzwgVarArr[i];
                // A slot is rewrapped only when the source put a different stream there, so an
                // existing wrapper around the same stream is kept as the same object.
                if (zzwgVar2 == null || ((OffsetSampleStream) zzwgVar2).stream != zzwgVar) {
                    zzwgVarArr[i] = new OffsetSampleStream(zzwgVar, j2);
                }
            }
        }
        return jD + j2;
    }

    @Override
    public final long c(long j) {
        long j2 = this.offsetUs;
        return this.source.c(j - j2) + j2;
    }

    @Override
    public final long a() {
        long jA = this.source.a();
        if (jA == Long.MIN_VALUE) {
            return Long.MIN_VALUE;
        }
        return this.offsetUs + jA;
    }

    @Override
    public final void k(long j) {
        this.source.k(j - this.offsetUs);
    }

    @Override
    public final long e() {
        long jE = this.source.e();
        // This value is returned unshifted, as Long.MIN_VALUE is in b and a.
        if (jE == -9223372036854775807L) {
            return -9223372036854775807L;
        }
        return this.offsetUs + jE;
    }

    @Override
    public final void j() {
        this.source.j();
    }

    @Override
    public final void f(long j) {
        this.source.f(j - this.offsetUs);
    }

    @Override
    public final zzwr g() {
        return this.source.g();
    }

    @Override
    public final void l(zzuo zzuoVar, long j) {
        this.callback = zzuoVar;
        // Passing this rather than the caller's zzuo routes the source's callbacks here first.
        this.source.l(this, j - this.offsetUs);
    }

    @Override
    public final boolean h(zzko zzkoVar) {
        zzkm zzkmVar = new zzkm(0);
        zzkmVar.b = zzkoVar.b;
        zzkmVar.c = zzkoVar.c;
        // Only field a moves into the source's timeline; b and c are copied over unchanged.
        zzkmVar.a = zzkoVar.a - this.offsetUs;
        return this.source.h(new zzko(zzkmVar));
    }

    @Override
    public final void n(zzup zzupVar) {
        zzuo zzuoVar = this.callback;
        // getClass() throws NullPointerException if l never stored a callback.
        zzuoVar.getClass();
        zzuoVar.n(this);
    }

    @Override
    public final void i(zzwi zzwiVar) {
        zzwh zzwhVar = this.callback;
        zzwhVar.getClass();
        zzwhVar.i(this);
    }
}
