/*
 * Entry whose only behaviour is passing its index to BaseEntry.
 */
package unnamed;

public final class IndexedEntry extends BaseEntry {

    public IndexedEntry(int index) {
        super(index);
    }
}
