/*
 * Iterator view over an ArrayHolder in which kind picks what valueAt returns for index i: 0 gives
 * the values array entry, 1 a new EntryView for i, and any other kind the items array entry.
 */
package unnamed;

public final class IndexedItemFactory extends HashIterator {
    public final int kind;
    public final ArrayHolder owner;

    public IndexedItemFactory(ArrayHolder arrayHolder, int i) {
        super(arrayHolder, (byte) 0);
        this.kind = i;
        this.owner = arrayHolder;
    }

    @Override
    public final Object valueAt(int i) {
        ArrayHolder arrayHolder = this.owner;
        switch (this.kind) {
            case 0:
                Object obj = ArrayHolder.EMPTY;
                return arrayHolder.getValues()[i];
            case 1:
                return new EntryView(arrayHolder, i);
            default:
                Object obj2 = ArrayHolder.EMPTY;
                return arrayHolder.getItems()[i];
        }
    }
}
