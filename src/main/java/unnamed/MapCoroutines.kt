/*
 * Puts stop and favourite pins on GoogleMapsFragment's map from what MapViewModel publishes, and
 * holds the suspend blocks that feed and collect it. VisibleStopsLoader reads the stops inside the
 * camera bounds on the IO dispatcher and passes them to showStops; StopMarkerTask builds
 * StopMarker entries for favourite stops into a list it is given; MapFragmentCollector turns each
 * published StopMarker list into markers. The lifecycle blocks collect only while the fragment is
 * at least STARTED, and an emission that arrives before googleMap is set is dropped.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.lorlanix.stm.common.models.MarkerData
import com.lorlanix.stm.map.MapViewModel
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Draws the stop pins the view model publishes: kind 1 the stops of the visible area (kept by
 * stop id in visibleStopMarkers, so a camera move only adds and removes the difference), kind 2 the
 * favourite stops. Each stop marker carries MarkerData("4" visible, "16" favourite, stop).
 */
class MapFragmentCollector(private val kind: Int, private val owner: GoogleMapsFragment) : FlowCollector<List<Any?>> {

    /**
     * Nothing is kept from a dropped emission; the next one is compared against the markers
     * already drawn.
     */
    override suspend fun emit(value: List<Any?>) {
        val map = owner.googleMap ?: return
        if (kind == 1) {
            // wanted gathers every stop id of this emission, and drawn markers whose id is absent
            // are removed below. Example: drawn {5, 7}, emission {7, 9}: 9 is added, 7 stays, 5 is
            // removed.
            val wanted = HashSet<Int>()
            for (item in value) {
                val stopMarker = item as StopMarker
                wanted.add(stopMarker.stop.id)
                if (owner.visibleStopMarkers.get(stopMarker.stop.id) == null) {
                    // When addMarker returns null the id is still wanted but gets no entry, so the
                    // next emission tries to add it again.
                    val marker = map.addMarker(stopMarker.options) ?: continue
                    marker.tag = MarkerData("4", stopMarker.stop)
                    owner.visibleStopMarkers.put(stopMarker.stop.id, marker)
                }
            }
            // Walking from the last index down keeps removeAt from shifting the indices still to
            // be visited.
            for (i in owner.visibleStopMarkers.size() - 1 downTo 0) {
                if (!wanted.contains(owner.visibleStopMarkers.keyAt(i))) {
                    (owner.visibleStopMarkers.valueAt(i) as Marker).remove()
                    owner.visibleStopMarkers.removeAt(i)
                }
            }
        } else {
            // Kind 2 removes all earlier favourite markers from the map first, so each emission
            // replaces the whole set.
            owner.favoriteStopMarkers.clear()
            for (item in value) {
                val stopMarker = item as StopMarker
                val marker = map.addMarker(stopMarker.options) ?: continue
                marker.tag = MarkerData("16", stopMarker.stop)
                owner.favoriteStopMarkers.markers.add(marker)
            }
        }
    }
}

/** Kind 2's drawing (favourite stops) runs while the map tab is started. */
class StartedPermissionCoroutine(private val owner: GoogleMapsFragment) : suspend (CoroutineScope) -> Unit {
    constructor(owner: GoogleMapsFragment, continuation: Continuation<*>?) : this(owner)

    override suspend fun invoke(scope: CoroutineScope) {
        // repeatOnLifecycle starts the block each time the fragment reaches STARTED, cancels it
        // when it drops below, and suspends until the lifecycle is destroyed.
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) { MapStateCoroutine(owner).invoke(this) }
    }
}

/** The favourite places' pins, redrawn whenever the view model publishes them. */
class StartedRouteCoroutine(private val owner: GoogleMapsFragment) : suspend (CoroutineScope) -> Unit {
    constructor(owner: GoogleMapsFragment, continuation: Continuation<*>?) : this(owner)

    override suspend fun invoke(scope: CoroutineScope) {
        // pins lives outside the repeated block, so markers drawn before a stop are still removed
        // by the first collection after the restart.
        val pins = ArrayList<Marker>()
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            owner.viewModel.favoritePlaces.collect { places ->
                pins.forEach { it.remove() }
                pins.clear()
                // A null map or a null addMarker result leaves that place without a pin; only pins
                // actually drawn are kept for removal.
                places.forEach { options -> owner.googleMap?.addMarker(options)?.let { pins.add(it) } }
            }
        }
    }
}

/** Back on the map tab: the favourite stops and places are read again. */
class StartedCoroutineResume(private val owner: GoogleMapsFragment) : suspend (CoroutineScope) -> Unit {
    constructor(owner: GoogleMapsFragment, continuation: Continuation<*>?) : this(owner)

    override suspend fun invoke(scope: CoroutineScope) {
        owner.updateFavoriteStops()
        owner.updateFavoritePlaces()
    }
}

/** The stops inside the camera's bounds, from BUS_STOP, become the visible stops. */
class VisibleStopsLoader(
    private val map: GoogleMap?,
    private val viewModel: MapViewModel,
    private val context: Context
) : suspend (CoroutineScope) -> Unit {
    constructor(map: GoogleMap?, viewModel: MapViewModel, context: Context, continuation: Continuation<*>?) : this(map, viewModel, context)

    override suspend fun invoke(scope: CoroutineScope) {
        // No map, or no visible region, ends the call without loading anything.
        val bounds = map?.projection?.visibleRegion?.latLngBounds ?: return
        @Suppress("UNCHECKED_CAST")
        val stops = withContext(Dispatchers.IO) {
            val helper = StmDatabaseHelper(context)
            val found = helper.getStopsInBounds(bounds.northeast.latitude, bounds.northeast.longitude, bounds.southwest.latitude, bounds.southwest.longitude)
            helper.close()
            found as List<com.lorlanix.stm.common.models.Stop>
        }
        viewModel.showStops(stops, context)
    }
}

/** The favourite stops (FavoriteStore kind 2) as pins, placed from BUS_STOP. */
class StopMarkerTask(
    private val store: FavoriteStore,
    private val viewModel: MapViewModel,
    private val dbHelper: StmDatabaseHelper,
    private val pin: BitmapDescriptor,
    private val markers: ArrayList<Any?>,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only FavoriteBusStop entries are kept, and they replace the view model's favourites
        // before any pin is built.
        val stops = store.getStops().filterIsInstance<com.lorlanix.stm.common.models.FavoriteBusStop>()
        viewModel.favorites = ArrayList(stops)
        for (favorite in stops) {
            // A favourite for which getStopById returns null gets no pin, so markers can end up
            // shorter than favourites.
            val stop = dbHelper.getStopById(favorite.busStopId) ?: continue
            markers.add(StopMarker(MarkerOptions().position(LatLng(stop.lat, stop.lng)).icon(pin), stop))
        }
    }
}
