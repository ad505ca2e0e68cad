/*
 * Runs as a privileged action that scans the static fields of Unsafe for the first one holding an
 * Unsafe instance.
 */
package unnamed;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

// Looks up the Unsafe singleton through its static fields.
public final class UnsafeFinder implements PrivilegedExceptionAction {
   @Override
   public final Object run() throws IllegalAccessException {
      Field[] fields = Unsafe.class.getDeclaredFields();
      int length = fields.length;
      int index = 0;

      Object value;
      Field field;
      do {
         if (index >= length) {
            // Reaching the end without a match returns null instead of throwing.
            return null;
         }

         field = fields[index];
         field.setAccessible(true);
         // A null receiver reads a static field; setAccessible comes first because those fields
         // are not public.
         value = field.get((Object)null);
         ++index;
      } while(!Unsafe.class.isInstance(value));

      return (Unsafe)Unsafe.class.cast(value);
   }
}
