/*
 * Immutable, serializable pair of two nullable objects with value equality: pairs are equal when
 * both slots match, with null equal only to null. They print as (first, second).
 */
package unnamed;

import java.io.Serializable;

public final class ValuePair implements Serializable {
    public ValuePair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ValuePair)) {
            return false;
        } else {
            ValuePair pair = (ValuePair) other;
            // areEqual treats two nulls as equal and otherwise calls equals on this pair's value.
            if (!Intrinsics.areEqual(this.first, pair.first)) {
                return false;
            } else if (!Intrinsics.areEqual(this.second, pair.second)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        int secondHash = 0;
        int firstHash;
        if (this.first == null) {
            firstHash = 0;
        } else {
            firstHash = this.first.hashCode();
        }

        if (this.second != null) {
            secondHash = this.second.hashCode();
        }

        // Null slots hash as 0. For example, a first hash of 2 and a second hash of 5 give 2 * 31
        // + 5 = 67.
        return firstHash * 31 + secondHash;
    }

    @Override
    public final String toString() {
        return "(" + this.first + ", " + this.second + ")";
    }

    public final Object first;
    public final Object second;
}
