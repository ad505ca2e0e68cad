/*
 * Serializable wrapper carrying one Disposable, printed as NotificationLite.Disposable[...] when
 * debugging.
 */
package unnamed;

import java.io.Serializable;

public final class NotificationLiteDisposable implements Serializable {
    public NotificationLiteDisposable(Disposable disposable) {
        this.disposable = disposable;
    }

    @Override
    public final String toString() {
        return "NotificationLite.Disposable[" + this.disposable + "]";
    }

    public final Disposable disposable;
}
