/*
 * Delivers one LocationResult, stored at construction, to each LocationCallback that a
 * ListenerHolder hands to notifyListener, by calling onLocationResult on it.
 */
package unnamed;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

public final class LocationResultNotifier implements ListenerHolder.Notifier<LocationCallback> {
    public final LocationResult result;

    @Override
    public final void notifyListener(LocationCallback callback) {
        callback.onLocationResult(this.result);
    }

    public LocationResultNotifier(LocationResult locationResult) {
        this.result = locationResult;
    }
}
