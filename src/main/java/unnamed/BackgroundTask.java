package unnamed;

import androidx.fragment.app.Fragment;

import com.lorlanix.stm.Launcher;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.concurrent.Callable;

/**
 * Work run off the main thread, by kind. 1: the launcher builds the local database, unzipping the
 * shipped asset stm.zip (stm.sqlite3) into StmDatabaseHelper.databasePath. 2: the map loads the
 * favourite stops.
 */
public final class BackgroundTask implements Callable<Object> {
    public final int kind;
    public final Object target;

    public BackgroundTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object call() throws Exception {
        if (kind == 2) {
            return new FavoriteStore(((Fragment) target).requireContext().getApplicationContext(), 2).getStops();
        }
        Launcher launcher = (Launcher) target;
        String databasePath = launcher.getDbHelper().databasePath;
        File zip = new File(databasePath + "stm.zip");
        try (InputStream in = launcher.getAssets().open("stm.zip"); FileOutputStream out = new FileOutputStream(zip)) {
            BinaryUtils.copyStream(in, out);
        }
        BinaryUtils.unzip(zip.getPath(), databasePath);
        zip.delete();
        return Boolean.TRUE;
    }
}
