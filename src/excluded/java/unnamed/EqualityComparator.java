/*
 * Gives Tm equals-based comparison through a and hash codes through b; a null first argument
 * throws NullPointerException, and INSTANCE is one shared, stateless instance.
 */
package unnamed;

import java.io.Serializable;

/**
 * Equivalence based on {@link Object#equals} and {@link Object#hashCode}.
 */

public final class EqualityComparator extends Tm implements Serializable {
	public EqualityComparator(){}

    @Override
    public final int b(Object value) {
        return value.hashCode();
    }

    @Override
    public final boolean a(Object value, Object other) {
        return value.equals(other);
    }

	public static final EqualityComparator INSTANCE = new EqualityComparator();
}
