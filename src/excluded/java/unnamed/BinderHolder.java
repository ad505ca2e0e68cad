/*
 * Holds an IBinder and returns it unchanged from asBinder.
 */
package unnamed;

import android.os.IBinder;

public final class BinderHolder implements BinderInterface2 {
    public IBinder remoteStub;

    @Override
    public final IBinder asBinder() {
        return this.remoteStub;
    }
}
