package unnamed;

import com.google.api.services.drive.model.FileList;

import java.util.concurrent.Callable;

/** Lists the files of the app's Drive folder (kind 0, the only one). */
public final class DriveFileListCallable implements Callable<FileList> {
    public final DriveServiceHelper helper;
    public final int kind;

    public DriveFileListCallable(DriveServiceHelper helper, int kind) {
        this.helper = helper;
        this.kind = kind;
    }

    @Override
    public FileList call() throws Exception {
        return helper.drive.files().list().setSpaces("appDataFolder").execute();
    }
}
