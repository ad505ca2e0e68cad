/*
 * Camera-animation callback for GoogleMap that forwards completion to an optional MapCallback and
 * ignores cancellation; both methods first require a non-null fragment.
 */
package unnamed;

import com.google.android.gms.maps.GoogleMap;

public final class CancelableMapCallback implements GoogleMap.CancelableCallback {
    public final GoogleMapsFragment fragment;
    public final MapCallback callback;

    public CancelableMapCallback(GoogleMapsFragment fragment, MapCallback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    // Notifies the optional callback.
    @Override
    public final void onFinish() {
        fragment.getClass();
        MapCallback callback = this.callback;
        if (callback != null) {
            callback.onFinish();
        }
    }

    @Override
    public final void onCancel() {
        // Cancellation only performs the fragment null check and never reaches the callback.
        fragment.getClass();
    }
}
