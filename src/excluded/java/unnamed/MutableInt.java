/*
 * Serializable holder of one mutable int, printed as its decimal value.
 */
package unnamed;

import java.io.Serializable;

public final class MutableInt implements Serializable {

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }

    public int value;
}
