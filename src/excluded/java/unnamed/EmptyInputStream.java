package unnamed;

import java.io.InputStream;

/**
 * Emulation of a basic {@link InputStream} yet always empty.
 */
public final class EmptyInputStream extends InputStream {

    @Override
    public final int read() {
        // Every read reports end of stream. Inherited bulk reads return -1, or 0 when asked for
        // zero bytes.
        return -1;
    }
}
