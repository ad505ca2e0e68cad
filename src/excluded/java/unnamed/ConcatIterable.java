/*
 * Iterable whose kind selects its behaviour: kind 0 treats source as an array of Iterables and
 * chains them through a ConcatenatingIterator, while any other kind returns a ValuesIterator over
 * this object. For kind 0, toString walks a fresh iterator and formats the elements as a
 * bracketed, comma-separated list; other kinds fall back to Object.toString.
 */
package unnamed;

import java.util.Iterator;

public final class ConcatIterable implements Iterable {
    public final int kind;
    public final Object source;

    public ConcatIterable(int kind, Object obj) {
        this.kind = kind;
        this.source = obj;
    }

    @Override
    public final Iterator iterator() {
        int kind = this.kind;
        Object obj = this.source;
        switch (kind) {
            case 0:
                Reader_Factory factory = new Reader_Factory(this, ((Iterable[]) obj).length);
                ConcatenatingIterator concatenating = new ConcatenatingIterator();
                concatenating.current = EmptyIterators.EMPTY;
                concatenating.metaIterator = factory;
                return concatenating;
            default:
                return new ValuesIterator(this);
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                ConcatenatingIterator it = (ConcatenatingIterator) iterator();
                StringBuilder sb = new StringBuilder("[");
                // first suppresses the separator before the first element, so two elements a and b
                // give [a, b], and an empty source gives [].
                boolean first = true;
                while (it.hasNext()) {
                    if (!first) {
                        sb.append(", ");
                    }
                    sb.append(it.next());
                    first = false;
                }
                sb.append(']');
                return sb.toString();
            default:
                return super.toString();
        }
    }
}
