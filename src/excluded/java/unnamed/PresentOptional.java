/*
 * Wraps a value that is always present: a() returns it and b() always reports true. Equality,
 * hashing and toString all dereference the value, so it must be non-null.
 */
package unnamed;

import com.google.android.gms.internal.auth.zzdh;

public final class PresentOptional extends zzdh {
    public final Object value;

    public PresentOptional(Object obj) {
        this.value = obj;
    }

    @Override
    public final Object a() {
        return this.value;
    }

    @Override
    public final boolean b() {
        return true;
    }

    public final boolean equals(Object obj) {
        return (obj instanceof PresentOptional) && this.value.equals(((PresentOptional) obj).value);
    }

    public final int hashCode() {
        return this.value.hashCode() + 1502476572;
    }

    public final String toString() {
        return Strings.join("Optional.of(", this.value.toString(), ")");
    }
}
