/*
 * Buffers bytes written for one FrameStream and sends them to its connection in pieces limited by
 * the stream's write window. write, flush and close all drain the buffer through emitFrame.
 * emitFrame waits for and reserves window while holding the stream's monitor, then sends outside
 * it under the stream's write timeout.
 */
package unnamed;

public final class FlowControlSink implements ByteSink {
    public final DataBuffer buffer = new DataBuffer();
    public final FrameStream stream;
    public boolean closed;
    public boolean finished;

    public FlowControlSink(FrameStream frameStream) {
        this.stream = frameStream;
    }

    public final void emitFrame(boolean z) {
        long jMin;
        FrameStream frameStream;
        synchronized (this.stream) {
            this.stream.writeTimeout.enter();
            // Wait until the peer grants write window, or the stream ends.
            try {
                while (true) {
                    frameStream = this.stream;
                    if (frameStream.writeWindow > 0L || this.finished || this.closed || frameStream.errorCode != null) {
                        break;
                    }
                    frameStream.waitForIo();
                }
            } catch (Throwable e) {
                // The timeout is exited on the failing path as well as after the loop, so each
                // enter stays paired with an exit.
                this.stream.writeTimeout.exit();
                throw e;
            }
            frameStream.writeTimeout.exit();
            this.stream.checkOpen();
            // Window is reserved while the monitor is still held, so two senders cannot spend the
            // same window. Example: a window of 10000 with 16384 bytes buffered sends 10000 and
            // leaves the window at 0.
            jMin = Math.min(this.stream.writeWindow, this.buffer.size);
            this.stream.writeWindow -= jMin;
        }
        this.stream.writeTimeout.enter();
        try {
            // The end-of-stream flag goes out only when z is true and this piece empties the
            // buffer, so a close that needs several pieces marks only the last one.
            this.stream.connection.writeData(this.stream.streamId, z && jMin == this.buffer.size, this.buffer, jMin);
        } finally {
            this.stream.writeTimeout.exit();
        }
    }

    @Override
    public final void close() {
        synchronized (this.stream) {
            if (this.closed) {
                return;
            }
        }
        FrameStream frameStream = this.stream;
        if (!frameStream.sink.finished) {
            if (this.buffer.size > 0L) {
                while (this.buffer.size > 0L) {
                    emitFrame(true);
                }
            } else {
                // With nothing buffered, close still sends an empty piece carrying the end flag.
                frameStream.connection.writeData(frameStream.streamId, true, null, 0L);
            }
        }
        synchronized (this.stream) {
            this.closed = true;
        }
        this.stream.connection.flush();
        this.stream.closeIfDone();
    }

    @Override
    public final void write(DataBuffer source, long j) {
        this.buffer.write(source, j);
        // Send full 16 KiB frames as soon as they are buffered.
        while (this.buffer.size >= 16384L) {
            emitFrame(false);
        }
    }

    @Override
    public final void flush() {
        synchronized (this.stream) {
            this.stream.checkOpen();
        }
        while (this.buffer.size > 0L) {
            emitFrame(false);
            FrameStream frameStream = this.stream;
            frameStream.connection.flush();
        }
    }

    @Override
    public final IoTimeout timeout() {
        return this.stream.writeTimeout;
    }
}
