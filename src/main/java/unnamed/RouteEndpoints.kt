package unnamed

import android.app.Activity
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

/**
 * The two ends of a trip: the origin marker, or else the user's location, and the destination
 * marker. failed when either is missing.
 */
class RouteEndpoints {
    var origin: LatLng? = null
    var destination: LatLng? = null
    var failed = false

    fun resolve(currentLocation: DoubleArray?, mapManager: MapOverlayManager, activity: Activity) {
        origin = (mapManager.originMarker as Marker?)?.position
            ?: currentLocation?.let { LatLng(it[0], it[1]) }
        destination = (mapManager.destinationMarker as Marker?)?.position
        failed = origin == null || destination == null
    }
}
