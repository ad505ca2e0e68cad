/*
 * Wraps one mutable, untyped ArrayList that callers fill directly.
 */
package unnamed;

import java.util.ArrayList;

public final class ElementBuffer {
    public final ArrayList items = new ArrayList();
}
