/*
 * Read-only view of a slice of a parent list that copies nothing: each index is shifted by offset
 * before it reaches the parent, and the parent's backing array is shared through e().
 */
package unnamed;

import com.google.android.gms.internal.location.zzer;
import com.google.android.gms.internal.location.zzex;

/*
 * View over the range [offset, offset + length) of a parent list.
 */

public final class ImmutableSubList extends zzex {
    public final transient int offset;
    public final transient int length;
    public final zzex parent;

    @Override
    public final Object[] e() {
        return parent.e();
    }

    @Override
    public final int g() {
        // Start of this slice in the shared backing array, which is the parent's own start plus
        // offset.
        return parent.g() + offset;
    }

    @Override
    public final Object get(int index) {
        zzer.a(index, length);
        return parent.get(index + offset);
    }

    @Override
    public final int k() {
        // Exclusive end in the backing array: a parent start of 2, offset 3 and length 4 give 9.
        return parent.g() + offset + length;
    }

    @Override
    public final boolean o() {
        return true;
    }

    @Override
    public final zzex subList(int fromIndex, int toIndex) {
        zzer.b(fromIndex, toIndex, length);
        // Bounds are shifted and the parent builds the result, so this view is not wrapped again:
        // fromIndex 1 and toIndex 3 with offset 5 ask the parent for 6 to 8.
        return parent.subList(fromIndex + offset, toIndex + offset);
    }

    public ImmutableSubList(zzex parent, int offset, int length) {
        this.parent = parent;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final int size() {
        return length;
    }
}
