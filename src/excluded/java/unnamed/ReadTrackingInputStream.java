/*
 * Input stream wrapper that records the return value of its latest read, so available can tell
 * whether the end of the stream has been reached.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;

public final class ReadTrackingInputStream extends FilterInputStream {
    /**
     * Result of the most recent read: a byte, a count, or -1 at end of stream. It starts at 0, so
     * available reports data before any read has been made.
     */
    public int lastRead = 0;

    // Reports unlimited availability until a read has reached the end of the stream.
    @Override
    public final int available() {
        return this.lastRead > -1 ? Integer.MAX_VALUE : 0;
    }

    public ReadTrackingInputStream(SourceStream in) {
        super(in);
    }

    @Override
    public final int read() throws IOException {
        lastRead = super.read();
        return lastRead;
    }

    @Override
    public final int read(byte[] b) throws IOException {
        lastRead = super.read(b);
        return lastRead;
    }

    @Override
    public final int read(byte[] b, int off, int len) throws IOException {
        lastRead = super.read(b, off, len);
        return lastRead;
    }
}
