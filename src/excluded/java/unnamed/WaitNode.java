package unnamed;

public final class WaitNode {
    public static final WaitNode sentinel;

    public volatile WaitNode next;
    public volatile Thread owner;

    static {
        // The sentinel uses the marker constructor, so no thread is recorded.
        sentinel = new WaitNode(0);
    }

    public WaitNode() {
        t0.x.B(this, Thread.currentThread());
    }

    // Creates a node without recording the current thread.
    public WaitNode(int marker) {}
}
