/*
 * Asks the Drive API, through the helper's client, to create a metadata-only file and blocks until
 * the request returns, so it belongs on a background thread.
 */
package unnamed;

import com.google.api.services.drive.model.File;

import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.Callable;

/** Creates the empty JSON file FavoritePlaces in the app's Drive folder and answers its id. */
public final class CreateFileCallable implements Callable<String> {
    public final DriveServiceHelper helper;
    public final int kind;

    public CreateFileCallable(DriveServiceHelper helper, int kind) {
        this.helper = helper;
        this.kind = kind;
    }

    @Override
    public String call() throws Exception {
        // appDataFolder is Drive's hidden per-app space, which the user doesn't browse among their
        // own files.
        File metadata = new File().setParents(Collections.singletonList("appDataFolder"))
                .setMimeType("application/json").setName("FavoritePlaces");
        File file = helper.drive.files().create(metadata).execute();
        // A null response becomes a checked IOException, so callers see a failure instead of a
        // null id.
        if (file == null) {
            throw new IOException("Null result when requesting file creation.");
        }
        return file.getId();
    }
}
