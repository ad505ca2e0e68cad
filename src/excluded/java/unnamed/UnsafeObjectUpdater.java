/*
 * Compare-and-set on an object field at a raw offset. A failed swap is retried while the field
 * still reads expected, so a failure that left the value unchanged does not return false. It
 * returns false once another value is seen.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzdy;

import sun.misc.Unsafe;

public abstract class UnsafeObjectUpdater {
    public static boolean compareAndSetObject(Unsafe unsafe, zzdy target, long offset, Object expected, Object update) {
        do {
            if (unsafe.compareAndSwapObject(target, offset, expected, update)) {
                return true;
            }
        } while (unsafe.getObject(target, offset) == expected);
        return false;
    }
}
