/*
 * Base for Source wrappers that pass close and timeout straight to a wrapped Source and leave the
 * rest of Source to subclasses. A null delegate is rejected at construction with an
 * IllegalArgumentException.
 */
package unnamed;

import java.io.IOException;

public abstract class ForwardingSource implements Source {
    public final Source delegate;

    public ForwardingSource(Source delegate) {
        if (delegate == null) {
            throw new IllegalArgumentException("delegate == null");
        }
        this.delegate = delegate;
    }

    @Override // unnamed.Source
    public void close() throws IOException {
        this.delegate.close();
    }

    @Override
    public final String toString() {
        // A subclass X over a delegate that prints as d shows as X(d).
        return getClass().getSimpleName() + "(" + this.delegate.toString() + ")";
    }

    @Override // unnamed.Source
    public final Timeout timeout() {
        return this.delegate.timeout();
    }
}
