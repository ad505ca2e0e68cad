/*
 * Wraps a reflective Method with an index as a hash key; equality and hash use only the index and
 * the method name, so two same-named methods at one index match.
 */
package unnamed;

import java.lang.reflect.Method;

public final class MethodKey {
    public final int index;
    public final Method method;

    public MethodKey(Method method, int index) {
        this.index = index;
        this.method = method;
        // Disables Java access checks on the wrapped method as soon as the key is built.
        this.method.setAccessible(true);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MethodKey)) {
            return false;
        }
        MethodKey other = (MethodKey) obj;
        return this.index == other.index && method.getName().equals(other.method.getName());
    }

    @Override
    public final int hashCode() {
        int result = index * 31;
        return method.getName().hashCode() + result;
    }
}
