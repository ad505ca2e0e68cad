/*
 * Presents a fixed array of enum constants as a list whose lookups go straight to the slot at a
 * constant's ordinal instead of scanning; this matches only when the array is in ordinal order, as
 * a values() array is.
 */
package unnamed;

import java.io.Serializable;

public final class EnumEntriesList extends SelfCollection implements ExtendedList, Serializable {
    public final Enum[] entries;

    public EnumEntriesList(final Enum[] entries) {
        zw.m(entries, "entries");
        this.entries = entries;
    }

    @Override
    public final boolean contains(Object element) {
        if (!(element instanceof Enum)) {
            return false;
        } else {
            Object found = null;
            Enum entry = (Enum) element;
            zw.m(entry, "element");
            int ordinal = entry.ordinal();
            Enum[] entries = this.entries;
            zw.m(entries, "<this>");
            // An ordinal outside the array leaves found null, so the check fails; e.g. with 3
            // entries, a constant of ordinal 5 is reported absent instead of throwing.
            if (ordinal >= 0 && ordinal < entries.length) {
                found = entries[ordinal];
            }
            return found == entry;
        }
    }

    @Override
    public final int size() {
        return this.entries.length;
    }

    @Override
    public final Object get(int index) {
        Enum[] entries = this.entries;
        if (0 <= index) {
            if (index < entries.length) {
                return entries[index];
            }
        }

        // Negative or too-large indexes throw with both numbers, e.g. "index: 4, size: 3".
        throw new IndexOutOfBoundsException("index: " + index + ", size: " + entries.length);
    }

    @Override
    public final int indexOf(Object element) {
        if (!(element instanceof Enum)) {
            return -1;
        } else {
            Object found = null;
            Enum entry = (Enum) element;
            zw.m(entry, "element");
            int ordinal = entry.ordinal();
            Enum[] entries = this.entries;
            zw.m(entries, "<this>");
            if (ordinal >= 0 && ordinal < entries.length) {
                found = entries[ordinal];
            }
            // The ordinal is returned as the index, e.g. 2 when entries[2] is that constant.
            return found == entry ? ordinal : -1;
        }
    }

    @Override
    public final int lastIndexOf(Object element) {
        if (!(element instanceof Enum)) {
            return -1;
        } else {
            Enum entry = (Enum) element;
            zw.m(entry, "element");
            // indexOf inspects only one slot, so at most one index can match and the last index
            // equals the first.
            return this.indexOf(entry);
        }
    }
}
