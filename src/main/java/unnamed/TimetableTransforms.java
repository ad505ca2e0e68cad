package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function1;

/** The passes gathered from every selected line, in time order (Pasada's own order). */
public final class TimetableTransforms implements Function1 {
    public final int kind;

    public TimetableTransforms(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object passes) {
        ArrayList sorted = new ArrayList((List) passes);
        Collections.sort(sorted);
        return sorted;
    }
}
