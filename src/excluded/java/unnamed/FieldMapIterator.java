/*
 * Walks the entries of one of five map classes, chosen by kind, in two stages: first the map's
 * indexed entries by position, then the entries of its overflowEntries map through a cached
 * iterator. position starts at -1 and keeps counting past the indexed part. Comparing it with the
 * indexed count tells whether the last entry came from that part or from overflow. remove follows
 * the same split, and canRemove allows it once per next call. Every method maps kind to the same
 * class, and getMapIterator serves kind 0.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Map;

public final class FieldMapIterator implements Iterator {
    /**
     * 0 selects SortedFieldMap, 1 LazyFieldMap, 2 FieldArrayMap, 3 FieldListMap, and any other
     * value FieldSortedMap; a map of another class makes the casts throw ClassCastException.
     */
    public final int kind;
    public final AbstractMap map;
    /**
     * Index of the entry last returned; -1 before the first next, so that call reads index 0.
     */
    public int position;
    /**
     * Created on first use and reused, so overflow entries are visited once and the same iterator
     * can remove them.
     */
    public Iterator entryIterator;
    /**
     * Set by next and cleared by remove, so a second remove without a new next throws
     * IllegalStateException.
     */
    public boolean canRemove;

    public FieldMapIterator(AbstractMap fieldSortedMap, int kind) {
        this.kind = kind;
        this.map = fieldSortedMap;
        this.position = -1;
    }

    /**
     * Overflow iterator for kind 0; it shares the entryIterator cache with getEntryIterator, so
     * whichever is called first creates it.
     */
    public Iterator getMapIterator() {
        if (this.entryIterator == null) {
            this.entryIterator = ((SortedFieldMap) this.map).overflowEntries.entrySet().iterator();
        }
        return this.entryIterator;
    }

    /**
     * Lazily builds the overflow iterator for kinds other than 0, from the overflowEntries map of
     * the class that kind selects.
     */
    public Iterator getEntryIterator() {
        switch (this.kind) {
            case 1:
                if (this.entryIterator == null) {
                    this.entryIterator = ((LazyFieldMap) this.map).overflowEntries.entrySet().iterator();
                }
                return this.entryIterator;
            case 2:
                if (this.entryIterator == null) {
                    this.entryIterator = ((FieldArrayMap) this.map).overflowEntries.entrySet().iterator();
                }
                return this.entryIterator;
            case 3:
                if (this.entryIterator == null) {
                    this.entryIterator = ((FieldListMap) this.map).overflowEntries.entrySet().iterator();
                }
                return this.entryIterator;
            default:
                if (this.entryIterator == null) {
                    this.entryIterator = ((FieldSortedMap) this.map).overflowEntries.entrySet().iterator();
                }
                return this.entryIterator;
        }
    }

    @Override
    public final boolean hasNext() {
        // True while an indexed entry lies after position, or overflow is non-empty and its
        // iterator has more. The isEmpty test avoids creating an iterator for a map with no
        // overflow. Sizes are read on each call, so removals made during iteration are seen.
        switch (this.kind) {
            case 0:
                return this.position + 1 < ((SortedFieldMap) this.map).entryList.size()
                        || !((SortedFieldMap) this.map).overflowEntries.isEmpty()
                                && this.getMapIterator().hasNext();
            case 1:
                return this.position + 1 < ((LazyFieldMap) this.map).entryList.size()
                        || !((LazyFieldMap) this.map).overflowEntries.isEmpty()
                                && this.getEntryIterator().hasNext();
            case 2:
                return this.position + 1 < ((FieldArrayMap) this.map).entryCount
                        || !((FieldArrayMap) this.map).overflowEntries.isEmpty()
                                && this.getEntryIterator().hasNext();
            case 3:
                return this.position + 1 < ((FieldListMap) this.map).entryCount
                        || !((FieldListMap) this.map).overflowEntries.isEmpty()
                                && this.getEntryIterator().hasNext();
            default:
                return this.position + 1 < ((FieldSortedMap) this.map).entryCount
                        || !((FieldSortedMap) this.map).overflowEntries.isEmpty()
                                && this.getEntryIterator().hasNext();
        }
    }

    @Override
    public final Object next() {
        Object result;
        int index;
        // Advances position, then takes the indexed entry at it or, once position passes the
        // indexed count, the next overflow entry. With 3 indexed and 2 overflow entries, positions
        // 0 to 2 read the indexed part and 3 and 4 the overflow.
        switch (this.kind) {
            case 0:
                this.canRemove = true;
                index = ++this.position;
                result = ((SortedFieldMap) this.map).entryList.size() > index
                        ? (Map.Entry) ((SortedFieldMap) this.map).entryList.get(this.position)
                        : (Map.Entry) this.getMapIterator().next();
                break;
            case 1:
                this.canRemove = true;
                index = ++this.position;
                result = ((LazyFieldMap) this.map).entryList.size() > index
                        ? (Map.Entry) ((LazyFieldMap) this.map).entryList.get(this.position)
                        : (Map.Entry) this.getEntryIterator().next();
                break;
            case 2:
                this.canRemove = true;
                index = this.position + 1;
                this.position = index;
                // Kinds 2 and up read the entries array bounded by entryCount, where kinds 0 and 1
                // use entryList; the steps are otherwise the same.
                result = ((FieldArrayMap) this.map).entryCount > index
                        ? (FieldArrayEntry) ((FieldArrayMap) this.map).entries[index]
                        : (Map.Entry) this.getEntryIterator().next();
                break;
            case 3:
                this.canRemove = true;
                index = this.position + 1;
                this.position = index;
                result = ((FieldListMap) this.map).entryCount > index
                        ? (FieldListEntry) ((FieldListMap) this.map).entries[index]
                        : (Map.Entry) this.getEntryIterator().next();
                break;
            default:
                this.canRemove = true;
                index = this.position + 1;
                this.position = index;
                result = ((FieldSortedMap) this.map).entryCount > index
                        ? (FieldSortedEntry) ((FieldSortedMap) this.map).entries[index]
                        : (Map.Entry) this.getEntryIterator().next();
        }
        return result;
    }

    @Override
    public final void remove() {
        // each marker read only makes sure the map class is initialized
        int marker;
        int index;
        switch (this.kind) {
            case 0:
                if (!this.canRemove) {
                    throw new IllegalStateException("remove() was called before next()");
                } else {
                    this.canRemove = false;
                    marker = SortedFieldMap.clinitMarker;
                    ((SortedFieldMap) this.map).checkMutable();
                    // A position below the indexed count means the last entry came from the
                    // indexed part; otherwise it came from overflow and is removed through the
                    // iterator that returned it.
                    if (this.position < ((SortedFieldMap) this.map).entryList.size()) {
                        // Removes at the old position and steps position back by one, so the next
                        // call to next reads that index again. With position 1,
                        // removeArrayEntryAt(1) runs and position becomes 0.
                        index = this.position--;
                        ((SortedFieldMap) this.map).removeArrayEntryAt(index);
                    } else {
                        this.getMapIterator().remove();
                    }

                    return;
                }
            case 1:
                if (!this.canRemove) {
                    throw new IllegalStateException("remove() was called before next()");
                } else {
                    this.canRemove = false;
                    marker = LazyFieldMap.clinitMarker;
                    ((LazyFieldMap) this.map).checkMutable();
                    if (this.position < ((LazyFieldMap) this.map).entryList.size()) {
                        index = this.position--;
                        ((LazyFieldMap) this.map).removeArrayEntryAt(index);
                    } else {
                        this.getEntryIterator().remove();
                    }

                    return;
                }
            case 2:
                if (!this.canRemove) {
                    throw new IllegalStateException("remove() was called before next()");
                } else {
                    this.canRemove = false;
                    marker = FieldArrayMap.clinitMarker;
                    ((FieldArrayMap) this.map).checkMutable();
                    if (this.position < ((FieldArrayMap) this.map).entryCount) {
                        index = this.position--;
                        ((FieldArrayMap) this.map).removeArrayEntryAt(index);
                    } else {
                        this.getEntryIterator().remove();
                    }

                    return;
                }
            case 3:
                if (!this.canRemove) {
                    throw new IllegalStateException("remove() was called before next()");
                } else {
                    this.canRemove = false;
                    marker = FieldListMap.clinitMarker;
                    ((FieldListMap) this.map).checkMutable();
                    if (this.position < ((FieldListMap) this.map).entryCount) {
                        index = this.position--;
                        ((FieldListMap) this.map).removeArrayEntryAt(index);
                    } else {
                        this.getEntryIterator().remove();
                    }

                    return;
                }
            default:
                if (!this.canRemove) {
                    throw new IllegalStateException("remove() was called before next()");
                } else {
                    this.canRemove = false;
                    marker = FieldSortedMap.clinitMarker;
                    ((FieldSortedMap) this.map).checkMutable();
                    if (this.position < ((FieldSortedMap) this.map).entryCount) {
                        index = this.position--;
                        ((FieldSortedMap) this.map).removeArrayEntryAt(index);
                    } else {
                        this.getEntryIterator().remove();
                    }
                }
        }
    }
}
