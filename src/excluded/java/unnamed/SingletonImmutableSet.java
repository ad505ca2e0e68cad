/*
 * Set that holds exactly one element, built on the zzcv set base. Size and iteration expose only
 * that element, and the set's hash is the element's hash, as it is for any one-element set. Array
 * export and conversion to a one-element zzco also use it.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzco;
import com.google.android.gms.internal.play_billing.zzcv;
import com.google.android.gms.internal.play_billing.zzdw;

public final class SingletonImmutableSet extends zzcv {
    public final transient Object element;

    public SingletonImmutableSet(Object obj) {
        this.element = obj;
    }

    @Override
    public final boolean contains(Object obj) {
        // The element must be non-null, because contains, hashCode and toString all dereference
        // it.
        return this.element.equals(obj);
    }

    @Override
    public final int d(Object[] objArr) {
        // The caller must pass an array of length at least 1, and the return value is the number
        // of slots written.
        objArr[0] = this.element;
        return 1;
    }

    @Override
    public final int hashCode() {
        return this.element.hashCode();
    }

    @Override
    public final zzdw iterator() {
        return new SingletonIterator(this.element);
    }

    @Override
    public final zzco k() {
        Object[] elements = {this.element};
        // The loop checks the single slot and throws with an index message if the element is null,
        // before zzco.s receives the array.
        for (int i = 0; i < 1; i++) {
            if (elements[i] == null) {
                throw new NullPointerException(Strings.concatInt(i, "at index "));
            }
        }
        return zzco.s(1, elements);
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final String toString() {
        return Strings.concat("[", this.element.toString(), "]");
    }
}
