package unnamed;

/**
 * Listener that receives each lifecycle event together with the owner that raised it.
 */
public abstract interface EventVisitor extends LifecycleListener {
    public abstract void visitEvent(LifecycleOwner lifecycleOwner, LifecycleEvent event);
}
