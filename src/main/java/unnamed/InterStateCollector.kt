/*
 * Turns values emitted by flows into effects, with the variant number given at construction
 * choosing the behaviour. Variant 0 stores the first value in a shared Ref and aborts the upstream
 * flow. Variant 1 renders InterState values on an InterFragment. A loaded state hides the progress
 * indicator, replaces the map markers, sets the result message and may fit the camera once; a
 * loading state shows the indicator. Any other variant ignores the value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.location.Location
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Lifecycle
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.lorlanix.stm.inter.InterViewModel
import com.lorlanix.stm.mvd.R
import kotlin.jvm.internal.Ref
import kotlin.math.ln
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

/**
 * The owner is cast by variant, a Ref.ObjectRef for 0 and an InterFragment for 1, so a mismatched
 * pair fails with ClassCastException on the first emit.
 */
class InterStateCollector(val variant: Int, val owner: Any?) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (variant) {
            0 -> {
                // Keeps the first value and stops the upstream flow.
                (owner as Ref.ObjectRef<Any?>).element = value
                // The exception carries this collector, so the code that started the collection
                // can tell its own abort from other failures.
                throw AbortFlowException(this)
            }
            1 -> {
                val fragment = owner as InterFragment
                // States other than loaded and loading fall through and change nothing.
                when (val state = value as InterState) {
                    is InterStateLoaded -> {
                        fragment.setLoading(View.GONE)
                        val map = fragment.googleMap
                        // With no map yet, a loaded state only hides the progress indicator and
                        // leaves the markers and message as they were.
                        if (map != null) {
                            val markerGroup = fragment.itemStore
                            // Old markers are cleared first, so each loaded state replaces the
                            // previous set rather than adding to it.
                            markerGroup.clear()
                            val items = state.items
                            if (items.isNotEmpty()) {
                                val points = ArrayList<List<Double>>()
                                for (item in items) {
                                    val marker = map.addMarker(item.options)
                                    if (marker != null) {
                                        // The item is stored as the marker's tag so it can be read
                                        // back from the marker later.
                                        marker.tag = item
                                        markerGroup.markers.add(marker)
                                    }
                                    // The bus position goes into the bounds list even when
                                    // addMarker returned null, so the camera fit covers every
                                    // reported item.
                                    val bus = item.bus
                                    points.add(doubleArrayOf(bus.lat, bus.lng).asList())
                                }
                                val binding = fragment.binding!!
                                val text = fragment.resources.getString(R.string.reported_positions, items.size)
                                (binding.resultMessage as TextView).text = text
                                // Fit the camera to the reported positions only once.
                                if (fragment.mapReady && points.size > 1) {
                                    // The flag is cleared before the lifecycle and map checks, so
                                    // a load that arrives while the fragment is below RESUMED uses
                                    // up the single fit without moving the camera.
                                    fragment.mapReady = false
                                    if (fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                                        val currentMap = fragment.googleMap
                                        if (currentMap != null) {
                                            val builder = LatLngBounds.Builder()
                                            for (point in points) {
                                                builder.include(LatLng(point[0], point[1]))
                                            }
                                            val width = (fragment.binding!!.map as FragmentContainerView).width
                                            val height = (fragment.binding!!.map as FragmentContainerView).height
                                            // Padding is a tenth of the map view's width, for
                                            // example 108 px on a 1080 px wide view.
                                            val padding = (width * 0.1).toInt()
                                            val bounds = builder.build()
                                            val update: CameraUpdate
                                            // Only a map with bearing 0 uses the bounds update; a
                                            // rotated map takes the branch that keeps its bearing.
                                            if (currentMap.cameraPosition.bearing == 0.0f) {
                                                update = CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding)
                                            } else {
                                                // With a rotated map, keep the bearing and derive the zoom
                                                // from the ratio of visible distance to the bounds diagonal.
                                                val visibleDistance = MapUtils.getVisibleDistance(currentMap)
                                                val northeast = bounds.northeast
                                                val southwest = bounds.southwest
                                                val northeastLocation = Location("")
                                                northeastLocation.latitude = northeast.latitude
                                                northeastLocation.longitude = northeast.longitude
                                                val southwestLocation = Location("")
                                                southwestLocation.latitude = southwest.latitude
                                                southwestLocation.longitude = southwest.longitude
                                                // The zoom change is log2 of the visible distance
                                                // over the bounds' corner-to-corner distance. With
                                                // 4000 visible and a 1000 m diagonal, ln(4)/ln(2) =
                                                // 2, so zoom rises by 2. A diagonal longer than the
                                                // visible distance gives a negative change and zooms
                                                // out.
                                                val zoomDelta = ln(visibleDistance / northeastLocation.distanceTo(southwestLocation)) / ln(2.0f)
                                                val zoom = currentMap.cameraPosition.zoom + zoomDelta
                                                val position = CameraPosition.Builder()
                                                    .target(bounds.center)
                                                    .bearing(currentMap.cameraPosition.bearing)
                                                    .zoom(zoom)
                                                    .build()
                                                update = CameraUpdateFactory.newCameraPosition(position)
                                            }
                                            currentMap.animateCamera(update)
                                        }
                                    }
                                }
                            } else if (fragment.isAdded && fragment.isResumed) {
                                // Reached only when the loaded list is empty and the fragment is
                                // added and resumed. The view model's company list then decides
                                // which message to show.
                                val companies = (fragment.viewModel.value as InterViewModel).companies as Iterable<CompanyEntry>
                                // With any company selected, the empty result shows the count
                                // message with 0. With none selected, the user is asked to pick
                                // one.
                                if (companies.any { it.selected }) {
                                    val binding = fragment.binding!!
                                    val text = fragment.resources.getString(R.string.reported_positions, items.size)
                                    (binding.resultMessage as TextView).text = text
                                    // Returning keeps the selection prompt below from overwriting
                                    // the count message.
                                    return
                                }
                                val binding = fragment.binding!!
                                val text = fragment.getString(R.string.select_at_least_one_company)
                                (binding.resultMessage as TextView).text = text
                            }
                        }
                    }
                    is InterStateLoading -> {
                        if (Log.isLoggable("InterFragment", Log.DEBUG)) {
                            Log.d("InterFragment", "handleLoading")
                        }
                        // Shows the progress indicator, which the loaded branch hides again with
                        // View.GONE.
                        fragment.setLoading(View.VISIBLE)
                    }
                }
            }
        }
    }
}
