package unnamed;

import com.google.api.services.drive.Drive;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** The Drive client of SyncFavoritesActivity and the one background thread its calls run on. */
public final class DriveServiceHelper {
    public final Drive drive;
    public final Executor executor = Executors.newSingleThreadExecutor();

    public DriveServiceHelper(Drive drive) {
        this.drive = drive;
    }
}
