/*
 * Continuation frame that records the value it is resumed with and then re-enters
 * BinaryUtils.suspendWithThrowable with itself.
 */
package unnamed;

public final class DeferredValueRequest extends Continuation2 {
    public Object value;
    public int flags;

    @Override
    public final Object setValue(Object value) {
        this.value = value;
        // Integer.MIN_VALUE is the sign bit alone, so OR-ing it marks the frame without touching
        // the lower flag bits.
        this.flags |= Integer.MIN_VALUE;
        Object object = BinaryUtils.suspendWithThrowable(null, this);
        return object;
    }

    public DeferredValueRequest(ParentContinuation host) {
        super(host);
    }
}
