/*
 * Keeps the map screen's pin data as StateFlows for the UI to collect: visible stops, favourite
 * places, pinned stops and recent stops. Pin icons are drawn once from drawables at the
 * stop_pin_size dimension, then cached in fields and reused. showStops leaves out any stop listed
 * in the public favorites list, so callers must set favorites first for that filter to apply. The
 * suspending loaders read FavoriteStore on Dispatchers.IO and publish the result on the caller's
 * dispatcher. The lifecycle callbacks do nothing.
 */
package com.lorlanix.stm.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.lorlanix.stm.common.models.FavoriteBusStop
import com.lorlanix.stm.common.models.Stop
import com.lorlanix.stm.mvd.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import unnamed.AppState
import unnamed.FavoriteStore
import unnamed.MarkerCollection
import unnamed.StopMarker

class MapViewModel : ViewModel(), DefaultLifecycleObserver {

    /**
     * Each icon stays null until its getter (or loadPins, for defaultPin) first builds it, and is
     * then kept for the life of the ViewModel.
     */
    private var bluePin: BitmapDescriptor? = null
    private var favoritePin: BitmapDescriptor? = null

    private var defaultPin: BitmapDescriptor? = null

    /**
     * Read by buildMarkers on every showStops call. Replacing this list changes which stops are
     * left out of the next call, not of pins already published.
     */
    var favorites = ArrayList<FavoriteBusStop>()

    /**
     * Triggered by clearPinnedStops right after the pinned list is emptied.
     */
    @JvmField val pinnedStopsSignal = MarkerCollection(0)
    /**
     * This single flow is exposed twice, as favoriteStopsFlow and as mapState. Both are read-only
     * views of the same value.
     */
    val favoriteStops = MutableStateFlow<List<Any?>>(ArrayList())
    val favoriteStopsFlow = favoriteStops.asStateFlow()

    val recentStopsSignal = MarkerCollection(0)
    private val recentStops = MutableStateFlow<List<Stop>>(ArrayList())
    val recentStopsFlow = recentStops.asStateFlow()

    /**
     * Triggered at the start of every loadPins call, including calls where the mode check then
     * skips loading.
     */
    private val pinnedStopsReset = MarkerCollection(0)
    private val pinnedStops = MutableStateFlow<List<StopMarker>>(ArrayList())
    val pinnedStopsFlow = pinnedStops.asStateFlow()

    /** The stops of the visible area (VisibleStopsLoader), drawn by MapFragmentCollector(1). */
    @JvmField val loadingStops = MutableStateFlow<List<StopMarker>>(ArrayList())
    val loadState = loadingStops.asStateFlow()

    /** The favourite stops' pins (MapLoader), drawn by MapFragmentCollector(2). */
    val mapState = favoriteStops.asStateFlow()

    /** The favourite places (FavoriteStore kind 1) as pins, drawn by StartedRouteCoroutine. */
    val favoritePlaces = MutableStateFlow<List<MarkerOptions>>(ArrayList())

    /** Service points already drawn, by position, so a camera move adds only new ones. */
    val localesCache = HashSet<LatLng>()

    /**
     * With the set empty, the next pass treats every service point as new and draws it again.
     */
    fun initLocalesCache() = localesCache.clear()

    fun resetStops() {
        // Assigning a new list is what makes the flow emit. Emptying the current list in place
        // would not notify collectors.
        loadingStops.value = ArrayList()
    }

    /** Visible stops, less the favourite ones, as blue pins. */
    fun showStops(stops: List<Stop>, context: Context) {
        loadingStops.value = buildMarkers(stops, context)
    }

    suspend fun updateFavoritePlaces(context: Context) {
        // The pin is built before the switch to IO, so any drawable work runs on the caller's
        // dispatcher.
        val pin = getFavoritePin(context)
        // filterIsInstance drops any entry from getPlaces that is not a FavoritePlace.
        val places = withContext(Dispatchers.IO) { FavoriteStore(context, 1).getPlaces().filterIsInstance<com.lorlanix.stm.common.models.FavoritePlace>() }
        // Each place becomes one marker at its lat/lng, titled with its description. An empty
        // store publishes an empty list.
        favoritePlaces.value = places.map {
            MarkerOptions().position(LatLng(it.lat, it.lng)).title(it.description).icon(pin)
        }
    }

    /**
     * All six callbacks are empty, so observing a lifecycle with this object changes nothing.
     */
    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {

    }

    override fun onResume(owner: LifecycleOwner) {

    }

    override fun onPause(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {

    }

    override fun onDestroy(owner: LifecycleOwner) {

    }

    private fun buildMarkers(list: List<Stop>, context: Context): ArrayList<StopMarker> {
        // The icon is fetched once per call and shared by every marker in the list.
        val bluePin = getBluePin(context)
        val markerList = ArrayList<StopMarker>()
        val favs = favorites
        list.forEach { stop ->
            // Stops that are already favorites are left out
            if (favs.isEmpty() || favs.none { it.busStopId == stop.id }) {
                val latLng = LatLng(stop.lat, stop.lng)
                val options = MarkerOptions()
                options.position(latLng)
                options.icon(bluePin)
                markerList.add(StopMarker(options, stop))
            }
        }
        return markerList
    }

    fun clearPinnedStops() {
        pinnedStops.value = ArrayList()
        pinnedStopsSignal.trigger()
    }

    fun clearRecentStops() {
        recentStops.value = ArrayList()
        recentStopsSignal.trigger()
    }

    fun getFavoritePin(context: Context): BitmapDescriptor {
        // Only the first call draws the icon. Later calls return the cached descriptor, whatever
        // context they pass.
        if (favoritePin == null) {
            // If the dimension resolves to 0, the bitmap takes the drawable's intrinsic size. For
            // example, a size of 48 gives a 48×48 bitmap.
            val size = context.resources.getDimensionPixelSize(R.dimen.stop_pin_size)
            val drawable = ContextCompat.getDrawable(context, R.drawable.ic_bus_stop_fav)!!
            val bitmap = Bitmap.createBitmap(
                    if (size > 0) size else drawable.intrinsicWidth,
                    if (size > 0) size else drawable.intrinsicHeight,
                    Bitmap.Config.ARGB_8888
            )

            val canvas = Canvas(bitmap)
            // Setting the bounds to the whole canvas scales the drawable to fill the bitmap.
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)

            favoritePin = BitmapDescriptorFactory.fromBitmap(bitmap)
        }
        return favoritePin!!
    }

    fun getBluePin(context: Context): BitmapDescriptor {
        // Same lazy build as getFavoritePin, using the blue stop drawable.
        if (bluePin == null) {
            val size = context.resources.getDimensionPixelSize(R.dimen.stop_pin_size)
            val drawable = ContextCompat.getDrawable(context, R.drawable.ic_bus_stop_blue)!!
            val bitmap = Bitmap.createBitmap(
                    if (size > 0) size else drawable.intrinsicWidth,
                    if (size > 0) size else drawable.intrinsicHeight,
                    Bitmap.Config.ARGB_8888
            )

            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)

            bluePin = BitmapDescriptorFactory.fromBitmap(bitmap)
        }
        return bluePin!!
    }

    suspend fun loadPins(context: Context) {
        pinnedStopsReset.trigger()
        // Pins load only when the current state's mode is 0. Otherwise pinnedStops keeps its
        // previous value.
        if (AppState.getCurrentState().mode == 0) {
            // This local shadows the field, so the cache is written through this.defaultPin.
            val defaultPin = if (defaultPin != null) {
                defaultPin!!
            } else {
                val size = context.resources.getDimensionPixelSize(R.dimen.stop_pin_size)
                val drawable = ContextCompat.getDrawable(context, R.drawable.stop_big_icon)!!
                val bitmap = Bitmap.createBitmap(
                        if (size > 0) size else drawable.intrinsicWidth,
                        if (size > 0) size else drawable.intrinsicHeight,
                        Bitmap.Config.ARGB_8888
                )

                val canvas = Canvas(bitmap)
                drawable.setBounds(0, 0, canvas.width, canvas.height)
                drawable.draw(canvas)

                this.defaultPin = BitmapDescriptorFactory.fromBitmap(bitmap)
                this.defaultPin!!
            }

            val photosStore = FavoriteStore(context, 2)
            // The list is filled off the main thread and published only once it is complete, so
            // collectors never see it half-filled.
            val markerList = ArrayList<StopMarker>()
            withContext(Dispatchers.IO) {
                markerList.addAll(photosStore.loadMarkers(defaultPin))
            }
            // This runs after withContext returns, back on the caller's dispatcher.
            pinnedStops.value = markerList
        }
    }
}
