/*
 * Finds the sun.misc.Unsafe instance by scanning that class's declared fields, making each one
 * accessible and reading it with no receiver. It returns the first value that is an Unsafe, or
 * null if there is none.
 */
package unnamed;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

public final class UnsafeInstanceFinder implements PrivilegedExceptionAction {
    @Override
    public final Object run() throws IllegalAccessException {
        Unsafe instance = null;
        Field[] fields;
        for(Field field: (fields = Unsafe.class.getDeclaredFields())) {
            field.setAccessible(true);
            Object obj = field.get((Object)null);
            if (Unsafe.class.isInstance(obj)) {
                instance = Unsafe.class.cast(obj);
                break;
            }
        }
        return instance;
    }
}
