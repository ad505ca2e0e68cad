/*
 * Property reference whose reflect touches ReflectionHolder.factory and returns itself, and whose
 * access delegates to the reflected node.
 */
package unnamed;

public final class TerminalNode extends PropertyRef implements ReflectableReference, PropertyAccessor {
    @Override
    public final ReflectedElement reflect() {
        ReflectionHolder.factory.getClass();
        return this;
    }

    @Override
    public final void access() {
        ((TerminalNode) reflected()).access();
    }

    @Override
    public final Object rejectValue(Object sourceValue) {
        access();
        // throw null raises NullPointerException, so rejectValue never returns normally.
        throw null;
    }

    public TerminalNode(Object instance, Class value, String displayName, String dispatcherName, int i) {
        super(instance, value, displayName, dispatcherName, i);
    }
}
