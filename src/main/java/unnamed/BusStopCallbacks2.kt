/*
 * Receives one Rx emission per onNext and turns it into a UI update chosen by kind. A bus list
 * becomes markers emitted by the InterViewModel. A realtime bus list refills the map fragment's
 * transshipments list, map and bottom sheet. A coordinate array becomes a Place passed to a search
 * callback. Each kind must come with matching owner, extra and value types, or a cast throws
 * ClassCastException.
 */
package unnamed

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.TextView
import com.lorlanix.stm.common.models.Address
import com.lorlanix.stm.common.models.Place
import com.lorlanix.stm.common.models.Stop
import com.lorlanix.stm.common.models.realtime.RTBus
import com.lorlanix.stm.inter.InterViewModel
import com.lorlanix.stm.mvd.R
import com.lorlanix.stm.stops.BusStopTimetableActivity
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import io.reactivex.Observable
import io.reactivex.observers.DisposableObserver
import java.util.Collections

/**
 * kind selects the branch, and owner and extra are cast to a different type in each: 1 an
 * InterViewModel with a Context, 2 a MapBaseFragment with a Stop, any other an Address with a
 * SearchResultCallback. (Kind 0, the stop timetable's, is TimetableObserver.)
 */
class BusStopCallbacks2(
    val owner: Any,
    val kind: Int,
    val extra: Any,
) : DisposableObserver<Any>() {

    override fun onComplete() {
    }

    /**
     * Errors are dropped, so for kind 2 the loading view and shimmer are not hidden.
     */
    override fun onError(e: Throwable) {
    }

    override fun onNext(value: Any) {
        when (kind) {
            1 -> {
                val buses = value as List<*>
                val model = owner as InterViewModel
                val context = extra as Context
                // The view model's static helper builds markers from the raw list, and they are
                // wrapped as a loaded state and emitted without suspending.
                val update =
                    InterStateLoaded(InterViewModel.buildBusMarkers(model, context, buses) as List<BusMarker>)
                model.busUpdates.tryEmit(update)
                return
            }

            2 -> {
                val realtimeBuses = value as List<RTBus>
                val bottomSheetFragment = owner as MapBaseFragment
                val route = bottomSheetFragment.transshipments
                // The list is cleared in place so each emission replaces the previous buses, and
                // layer "13" is cleared before showRealtimeBus draws new ones.
                route.clear()
                bottomSheetFragment.clearMapLayer("13")
                val points = ArrayList<List<Double>>()
                val selectedStop = extra as Stop
                // The stop is always points[0], so points.size > 1 means at least one bus received
                // a map point.
                val location = doubleArrayOf(selectedStop.lat, selectedStop.lng)
                points.add(location.asList())
                val iterable: Iterable<RTBus> = realtimeBuses
                val collection = ArrayList<Boolean>(if (iterable is Collection<*>) iterable.size else 10)
                val iterator: Iterator<*> = iterable.iterator()

                // The end-of-list work runs inside the loop once hasNext is false, then returns.
                while (true) {
                    val hasNext = iterator.hasNext()
                    if (!hasNext) {
                        // The toast needs an empty route, an attached fragment and a zoom of at
                        // least 7; with no map the zoom counts as 0, so no toast appears.
                        val noBusesShown = route.isEmpty() && bottomSheetFragment.isAdded
                        if (noBusesShown && ((bottomSheetFragment as GoogleMapsFragment).googleMap?.cameraPosition?.zoom ?: 0f) >= 7) {
                            val mapContext = bottomSheetFragment.context
                            if (mapContext != null) {
                                KeyboardUtils.showToast(
                                    mapContext,
                                    bottomSheetFragment.getString(R.string.map_no_rt_buses)
                                )
                            }
                        }

                        // The list is sorted only after every bus is added, and then the adapter
                        // is told to redraw.
                        Collections.sort(route, ComparatorByDistance(2))
                        val listBinding = bottomSheetFragment.binding
                        // Each binding access requires a non-null binding, and !! throws
                        // otherwise.
                        listBinding!!.mapRealtimeLayout.rtRecyclerView.adapter?.notifyDataSetChanged()
                        bottomSheetFragment.setLoadingVisibility(View.GONE)
                        val shimmerBinding = bottomSheetFragment.binding
                        shimmerBinding!!.mapRealtimeLayout.shimmerViewContainer.stopShimmer()
                        val hiddenShimmerBinding = bottomSheetFragment.binding
                        hiddenShimmerBinding!!.mapRealtimeLayout.shimmerViewContainer.visibility = View.GONE
                        // This runs once per load because stopsLoading is reset. For example, the
                        // stop plus two placed buses gives 3 points, so the panel slides to peek
                        // height and showPasadas draws them.
                        if (bottomSheetFragment.stopsLoading && points.size > 1) {
                            bottomSheetFragment.stopsLoading = false
                            val behavior = bottomSheetFragment.mRtBottomSheet
                            bottomSheetFragment.onPanelSlide(0, behavior.peekHeight)
                            bottomSheetFragment.showPasadas(points)
                        }

                        return
                    }

                    val element = iterator.next()
                    // A non-RTBus element throws here, after earlier buses were already added to
                    // route.
                    val bus = element as RTBus
                    // Only buses with a position in both negative ranges get a point on the map
                    if (bus.lat < 0.0 && bus.lng < 0.0) {
                        bottomSheetFragment.showRealtimeBus(bus)
                        val location2 = doubleArrayOf(bus.lat, bus.lng)
                        points.add(location2.asList())
                    }

                    // Every bus joins the route list, with or without a map point.
                    val added = route.add(bus)
                    collection.add(added)
                }
            }

            else -> {
                val doubles = value as DoubleArray
                val address = owner as Address
                // The array needs at least two doubles, used as the Place's third and fourth
                // arguments, and a shorter array throws.
                val place = Place(address.content, null, doubles[0], doubles[1])
                (extra as SearchResultCallback).invoke(place)
                return
            }
        }
    }
}
