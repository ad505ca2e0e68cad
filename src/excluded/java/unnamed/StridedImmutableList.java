/*
 * Read-only list view of an existing array that exposes length elements from every second slot,
 * starting at offset; the array is kept as passed, not copied.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzbe;
import com.google.android.gms.internal.play_billing.zzco;

import java.util.Objects;

public final class StridedImmutableList<E> extends zzco<E> {
   public final transient Object[] elements;
   public final transient int offset;
   public final transient int length;

   public StridedImmutableList(int offset, int length, Object[] elements) {
      this.elements = elements;
      this.offset = offset;
      this.length = length;
   }

   @Override
   public final E get(int index) {
      zzbe.a(index, this.length);
      // Reads slot offset + 2 * index; with offset 1, index 2 reads slot 5. A null slot fails
      // requireNonNull.
      return (E) Objects.requireNonNull(this.elements[index + index + this.offset]);
   }

   @Override
   public final boolean o() {
      return true;
   }

   @Override
   public final int size() {
      return this.length;
   }
}
