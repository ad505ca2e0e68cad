/*
 * Turns rotation-vector sensor events into a 3x3 rotation matrix that follows the display's
 * current rotation, and holds it for polling. Each event handled in a fills
 * originalRotationMatrix, remaps it into remappedRotationMatrix, transposes that, then copies it
 * into rotationMatrix under syncRotationMatrix, which is where copyRotationMatrix reads it. The
 * listener's a() runs after each copy. stop unregisters from the SensorManager and posts a
 * CleanupRunnable on handler, then clears handler.
 */
package unnamed;

import android.content.Context;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.view.Display;
import android.view.WindowManager;

import com.google.android.gms.internal.ads.zzccd;
import com.google.android.gms.internal.ads.zzftd;
import com.google.android.gms.internal.ads.zzftg;

public final class DeviceRotationTracker extends zzftg {
    public final SensorManager mSensorManager;
    /**
     * Created on the first non-zero event and guarded by syncRotationMatrix; while it is null,
     * copyRotationMatrix returns false.
     */
    public float[] rotationMatrix;

    public final Display mDisplay;
    public final float[] remappedRotationMatrix;

    public final float[] originalRotationMatrix;
    public final Object syncRotationMatrix;
    public zzccd listener;

    public zzftd handler;

    public DeviceRotationTracker(Context context) {
        this.mSensorManager = (SensorManager) context.getSystemService("sensor");
        this.mDisplay = ((WindowManager) context.getSystemService("window")).getDefaultDisplay();
        this.originalRotationMatrix = new float[9];
        this.remappedRotationMatrix = new float[9];
        this.syncRotationMatrix = new Object();
    }

    @Override
    public final void a(SensorEvent sensorEvent) {
        float[] values = sensorEvent.values;
        // An event whose first three values are all zero is dropped, so it neither creates nor
        // changes rotationMatrix and never reaches the listener.
        if (values[0] != 0.0f || values[1] != 0.0f || values[2] != 0.0f) {
            // Allocation uses the same lock as copyRotationMatrix, so a reader sees either null or
            // the allocated array.
            synchronized (this.syncRotationMatrix) {
                if (this.rotationMatrix == null) {
                    this.rotationMatrix = new float[9];
                }
            }
            SensorManager.getRotationMatrixFromVector(this.originalRotationMatrix, values);
            // Display rotations 1, 2 and 3 each get their own axis pair for remapCoordinateSystem;
            // any other value, including 0, copies the matrix unchanged.
            int rotation = this.mDisplay.getRotation();
            if (rotation == 1) {
                SensorManager.remapCoordinateSystem(this.originalRotationMatrix, 2, 129, this.remappedRotationMatrix);
            } else if (rotation == 2) {
                SensorManager.remapCoordinateSystem(this.originalRotationMatrix, 129, 130, this.remappedRotationMatrix);
            } else if (rotation != 3) {
                System.arraycopy(this.originalRotationMatrix, 0, this.remappedRotationMatrix, 0, 9);
            } else {
                SensorManager.remapCoordinateSystem(this.originalRotationMatrix, 130, 1, this.remappedRotationMatrix);
            }
            // transpose the remapped 3x3 matrix in place
            float[] remapped = this.remappedRotationMatrix;
            // In row-major order, index 1 is row 0 column 1 and index 3 is row 1 column 0, so each
            // swap mirrors one off-diagonal pair; the diagonal 0, 4, 8 stays put.
            float tmp13 = remapped[1];
            remapped[1] = remapped[3];
            remapped[3] = tmp13;
            float tmp26 = remapped[2];
            remapped[2] = remapped[6];
            remapped[6] = tmp26;
            float tmp57 = remapped[5];
            remapped[5] = remapped[7];
            remapped[7] = tmp57;
            synchronized (this.syncRotationMatrix) {
                System.arraycopy(this.remappedRotationMatrix, 0, this.rotationMatrix, 0, 9);
            }
            zzccd rotationListener = this.listener;
            if (rotationListener != null) {
                rotationListener.a();
            }
        }
    }

    /**
     * A second call, or a call before handler is set, does nothing.
     */
    public final void stop() {
        if (this.handler != null) {
            this.mSensorManager.unregisterListener(this);
            this.handler.post(new CleanupRunnable(5));
            this.handler = null;
        }
    }

    /**
     * copy needs at least 9 slots or arraycopy throws; it is left untouched when false is
     * returned.
     */
    public final boolean copyRotationMatrix(float[] copy) {
        synchronized (this.syncRotationMatrix) {
            float[] current = this.rotationMatrix;
            if (current == null) {
                return false;
            }
            System.arraycopy(current, 0, copy, 0, 9);
            return true;
        }
    }
}
