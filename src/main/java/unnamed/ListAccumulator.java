/*
 * Used as a collect-style accumulator: each call appends one collection of passes to the shared
 * list, so the list keeps the order of emission.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

import io.reactivex.functions.BiConsumer;

/** Collects each line's passes into one list. */
public final class ListAccumulator implements BiConsumer {
    public final int kind;

    public ListAccumulator(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object list, Object passes) {
        ((List) list).addAll((Collection) passes);
    }
}
