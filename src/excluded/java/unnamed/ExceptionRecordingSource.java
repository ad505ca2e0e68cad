/*
 * Wraps another source and passes each read to it unchanged. An IOException from a read is stored
 * in the owning body's thrownException field and then rethrown, so the owner can inspect it later.
 */
package unnamed;

import java.io.IOException;

public final class ExceptionRecordingSource extends ForwardingSource {

    public final ExceptionCatchingBody owner;

    public ExceptionRecordingSource(ExceptionCatchingBody owner, Source delegate) {
        super(delegate);
        this.owner = owner;
    }

    @Override
    public final long read(Buffer sink, long byteCount) {
        try {
            return delegate.read(sink, byteCount);
        } catch (Exception e) {
            // remember I/O failures on the owner before passing them on
            if (e instanceof IOException) {
                owner.thrownException = (IOException) e;
            }
            throw e;
        }
    }
}
