/*
 * Iterable whose iterator is chosen by mode: mode 0 returns CoroutineScopes.EMPTY and any other
 * value returns ThemeAttrs.EMPTY.
 */
package unnamed;

import java.util.Iterator;

public final class IteratorSource implements Iterable {
    public final int mode;

    public IteratorSource(int i) {
        this.mode = i;
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        switch (this.mode) {
            case 0:
                return CoroutineScopes.EMPTY;
            default:
                return ThemeAttrs.EMPTY;
        }
    }
}
