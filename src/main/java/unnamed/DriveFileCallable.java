/*
 * Runs one Google Drive request on a file id when called, typically on DriveServiceHelper's
 * executor: mode 1 deletes the file and yields null, and any other mode downloads the file's
 * content and returns it as UTF-8 text.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

/** A Drive call on one file: mode 0 reads its content as text, mode 1 deletes it. */
public final class DriveFileCallable implements Callable<Object> {
    public final DriveServiceHelper helper;
    public final String fileId;
    public final int mode;

    public DriveFileCallable(DriveServiceHelper helper, String fileId, int mode) {
        this.helper = helper;
        this.fileId = fileId;
        this.mode = mode;
    }

    @Override
    public Object call() throws Exception {
        // Only mode 1 deletes the file; every other value, not just 0, falls through to the read.
        if (mode == 1) {
            helper.drive.files().delete(fileId).execute();
            return null;
        }
        try (InputStream in = helper.drive.files().get(fileId).executeMediaAsInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies the stream in 8 KB chunks until read returns -1, writing only the n bytes
            // each read delivered.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
