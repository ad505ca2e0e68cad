/*
 * Receives the result of a trip search, hides the loading dialog and draws it. Direct results
 * become markers and lines, transfer results become a cost-ordered panel list, and the view is
 * then fitted to the collected points.
 */
package unnamed

import android.util.Log
import com.google.android.gms.maps.model.LatLng
import com.lorlanix.stm.mvd.R
import io.reactivex.observers.DisposableObserver
import java.util.AbstractList
import java.util.ArrayList

/**
 * Shows what RouteSearchTask found: mode 0 the direct trips (their boarding and alighting stops
 * as markers, the panel fitted to them), any other mode the one-transfer trips (listed in the
 * panel). Nothing found gives the panel's empty message.
 */
class RouteSearchObserver(
    private val fragment: MapBaseFragment,
    private val requestBegin: Long,
    private val origin: LatLng,
    private val destination: LatLng,
    private val mode: Int
) : DisposableObserver<Any>() {

    override fun onNext(result: Any) {
        // requestBegin must come from System.nanoTime. Dividing by a million gives milliseconds,
        // so 250000000 ns logs 250 ms.
        if (Log.isLoggable("MapFragment", Log.DEBUG)) {
            Log.d("MapFragment", "route search took " + (System.nanoTime() - requestBegin) / 1000000 + " ms")
        }
        fragment.dismissLoadingDialog()
        // Origin and destination always come first in points, and each direct trip adds a boarding
        // and an alighting point.
        val points = ArrayList<List<Double>>()
        points.add(listOf(origin.latitude, origin.longitude))
        points.add(listOf(destination.latitude, destination.longitude))
        if (mode == 0) {
            val connections = ArrayList((result as DirectRoutes).connections)
            if (connections.isEmpty()) {
                return showEmpty()
            }
            fragment.clearMapLayer("14")
            fragment.showBusLines(connections, true)
            fragment.showBusLines(connections, false)
            for (item in connections) {
                val selection = item as SelectionItem
                points.add(listOf(selection.origin.latitude, selection.origin.longitude))
                points.add(listOf(selection.destination.latitude, selection.destination.longitude))
            }
        } else {
            val routes = (result as TransferRoutes).routes.values.map { it as TransferRoute }
                .sortedBy { it.cost() }
            if (routes.isEmpty()) {
                return showEmpty()
            }
            // The fragment's list is replaced, not appended to, so rows from an earlier search do
            // not remain.
            fragment.pasadas.clear()
            fragment.pasadas.addAll(routes.map { TransshipmentEntry(it) })
            fragment.showRoutePanel()
            TranshipmentsLinesPanel.INSTANCE.onBind(fragment)
        }
        // This is reached only with results. An empty result returns earlier after the snackbar,
        // leaving the map as it was.
        fragment.showPasadas(points as AbstractList<*>)
    }

    private fun showEmpty() {
        ComponentFactory.showErrorSnackbar(
            fragment.requireActivity(),
            fragment.requireActivity().findViewById(android.R.id.content),
            fragment.getString(R.string.panel_title_empty)
        )
    }

    override fun onError(e: Throwable) {
        // Errors are handed to BusPathCallback with kind 11 rather than handled here.
        BusPathCallback(fragment, 11).invoke(e)
    }

    override fun onComplete() {
    }
}
