/*
 * Immutable value holding an owner string and two option objects, returned by the zzcm accessors
 * c(), a() and b(), with d() fixed at false. equals accepts any zzcm whose three values match and
 * whose d() is false, so instances can equal other implementations. hashCode and toString use the
 * same fields.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzcm;
import com.google.android.gms.internal.measurement.zzco;
import com.google.android.gms.internal.measurement.zzcn;

public final class FileComplianceOptions extends zzcm {
    public final String fileOwner;
    public final zzco fileChecks;
    public final zzcn filePurpose;

    public FileComplianceOptions(String fileOwner, zzco fileChecks, zzcn filePurpose) {
        this.fileOwner = fileOwner;
        this.fileChecks = fileChecks;
        this.filePurpose = filePurpose;
    }

    @Override
    public final zzco a() {
        return this.fileChecks;
    }

    @Override
    public final zzcn b() {
        return this.filePurpose;
    }

    @Override
    public final String c() {
        return this.fileOwner;
    }

    @Override
    public final boolean d() {
        return false;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else {
            if (other instanceof zzcm) {
                zzcm options = (zzcm) other;
                String owner = options.c();
                if (this.fileOwner.equals(owner) && !options.d() && this.fileChecks.equals(options.a()) && this.filePurpose.equals(options.b())) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Mixes the fields with the multiplier 1000003. 1237 is what Boolean.hashCode gives for
        // false, standing in for d(). All three fields are dereferenced, so none may be null.
        return (((this.fileOwner.hashCode() ^ 1000003) * 1000003 ^ 1237) * 1000003 ^ this.fileChecks.hashCode()) * 583896283 ^ this.filePurpose.hashCode();
    }

    @Override
    public final String toString() {
        String checks = String.valueOf(this.fileChecks);
        String purpose = String.valueOf(this.filePurpose);
        StringBuilder builder = new StringBuilder("FileComplianceOptions{fileOwner=");
        // The two resolver entries are printed as the literal null and come from no field here.
        Strings.appendAll(builder, this.fileOwner, ", hasDifferentDmaOwner=false, fileChecks=", checks,
                ", dataForwardingNotAllowedResolver=null, multipleProductIdGroupsResolver=null, filePurpose=");
        return Strings.appendAndBuild(builder, purpose, "}");
    }
}
