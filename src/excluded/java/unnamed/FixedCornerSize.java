/*
 * Corner size that ignores the bounds rectangle and always returns the value it was built with.
 * Equality and hashing both use that value, so two instances built with the same size compare
 * equal.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class FixedCornerSize implements CornerSize {
    public final float size;

    public FixedCornerSize(float size) {
        this.size = size;
    }

    @Override
    public final float getCornerSize(RectF rectF) {
        return this.size;
    }

    @Override
    public final boolean equals(Object o) {
        return this == o || (o instanceof FixedCornerSize) && this.size == ((FixedCornerSize) o).size;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Float.valueOf(this.size)});
    }
}
