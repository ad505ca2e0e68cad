/*
 * A named background task that handles data arriving on a server-pushed stream by discarding the
 * data and refusing the stream.
 */
package unnamed;

import java.io.IOException;

public final class PushDataTask extends NamedTask {

    public final DataBuffer buffer;
    public final StreamConnection connection;
    public final int byteCount;
    public final int streamId;

    public PushDataTask(StreamConnection connection, Object[] formatArgs, int streamId, DataBuffer buffer, int byteCount, boolean inFinished) {
        super("OkHttp %s Push Data[%s]", formatArgs);
        this.connection = connection;
        this.streamId = streamId;
        this.buffer = buffer;
        this.byteCount = byteCount;
    }

    /**
     * Consumes byteCount bytes from the buffer, then sends a CANCEL reset for the stream. After
     * that, the stream id is removed from currentPushRequests while the connection's lock is held.
     * An IOException ends the task quietly and leaves the id registered.
     */
    @Override
    public final void execute() {
        try {
            // Pushed data is discarded and the stream cancelled
            this.buffer.skip(this.byteCount);
            this.connection.frameWriter.resetStream(this.streamId, ResetReason.CANCEL);
            StreamConnection lock = this.connection;
            synchronized (lock) {
                this.connection.currentPushRequests.remove(this.streamId);
                return;
            }
        }
        catch (IOException e) {
            return;
        }
    }
}
