package unnamed

import android.location.Location
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.google.android.gms.maps.GoogleMap
import com.google.android.material.snackbar.Snackbar
import com.lorlanix.stm.common.models.BusPath
import java.util.concurrent.Callable

/** The map view model's store: the owner's (kind 0). */
class ViewModelStoreProvider(private val owner: Lazy<Any>, private val kind: Int) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = (owner.value as ViewModelStoreOwner).viewModelStore
}

/** The map view model's factory: the fragment's default one (kind 0). */
class ViewModelFactory(private val fragment: Fragment, private val kind: Int, private val owner: Lazy<Any>) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.defaultViewModelProviderFactory
}

/** A variant's stops, from the first to the last, as a BusPath to draw (no GeoJSON). */
class StopByIdCallable(private val variant: Int, private val fragment: GoogleMapsFragment) : Callable<Any> {
    override fun call(): Any {
        val helper = StmDatabaseHelper(fragment.requireContext())
        @Suppress("UNCHECKED_CAST")
        val stops = helper.getStopsByVariantRange(variant, Int.MIN_VALUE, Int.MAX_VALUE) as MutableList<BusPassage>
        helper.close()
        return BusPath(stops, "")
    }
}

/**
 * Kind 1, the camera's move-start listener: once a move starts, the end of it (camera idle)
 * reloads the stops of the visible area, and the service points when they are shown.
 */
class MapClickAdapter(private val kind: Int) : GoogleMap.OnCameraMoveStartedListener {
    override fun onCameraMoveStarted(reason: Int) {
        val fragment = AppState.getActivityRef()?.get() as? GoogleMapsFragment ?: return
        fragment.googleMap?.setOnCameraIdleListener {
            fragment.updateVisibleStops()
            if (fragment.showLocals) fragment.updateVisibleLocals()
        }
    }
}

/** Kind 1: the zoom hint is gone, so the next zoom-out may show it again. */
class SnackbarDismissCallback(private val kind: Int, private val fragment: MapBaseFragment) :
    Snackbar.Callback() {
    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        if (fragment.zoomSnackbar === transientBottomBar) fragment.zoomSnackbar = null
    }
}

object MapUtils {
    /** The diagonal of the camera's visible region, in metres. */
    @JvmStatic
    fun getVisibleDistance(map: GoogleMap): Float {
        val bounds = map.projection.visibleRegion.latLngBounds
        val result = FloatArray(1)
        Location.distanceBetween(bounds.northeast.latitude, bounds.northeast.longitude, bounds.southwest.latitude, bounds.southwest.longitude, result)
        return result[0]
    }

    fun visibleDistance(map: GoogleMap) = getVisibleDistance(map)
}
