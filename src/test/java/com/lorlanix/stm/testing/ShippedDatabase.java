package com.lorlanix.stm.testing;

import android.app.Application;
import android.os.Environment;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.concurrent.Callable;

import unnamed.BinaryUtils;

import static org.robolectric.Shadows.shadowOf;

/**
 * The database as the launcher leaves it on a device: storage mounted and the shipped asset
 * stm.zip unzipped into the external files directory. And a wait for the app's background work.
 */
public final class ShippedDatabase {
    private ShippedDatabase() {
    }

    public static void install() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application app = RuntimeEnvironment.getApplication();
        File dir = app.getExternalFilesDir(null);
        File zip = new File(dir, "stm.zip");
        try (InputStream in = app.getAssets().open("stm.zip"); FileOutputStream out = new FileOutputStream(zip)) {
            BinaryUtils.copyStream(in, out);
        }
        BinaryUtils.unzip(zip.getPath(), dir.getPath() + File.separator);
        zip.delete();
    }

    /** Runs the main looper until the condition holds (within 20 s). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }
}
