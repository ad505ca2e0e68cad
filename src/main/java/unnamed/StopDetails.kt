package unnamed

import android.view.View
import com.lorlanix.stm.common.models.Stop
import com.lorlanix.stm.common.models.StopState
import com.lorlanix.stm.common.models.immREST.VariantesResponse
import com.lorlanix.stm.common.models.realtime.NextETABody
import com.lorlanix.stm.common.models.realtime.RTBus
import io.reactivex.observers.DisposableObserver

/** The tapped stop's lines and variants (getVariantes), kept for the filter dialog. */
class ResultHolder {
    var response: VariantesResponse? = null
}

/**
 * Kind 1: the stop's variants arrive (main thread): they become the StopState's variants, the
 * stop sheet's title is the stop's description, and the variants of the selected lines (all when
 * none is selected) go on.
 */
class VariantFilter(
    private val state: StopState,
    private val kind: Int,
    private val fragment: MapBaseFragment
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val response = value as VariantesResponse
        state.selectedVariantes = response
        val lines = state.selectedLines
        val variants = ArrayList<Int>()
        for ((code, codeVariants) in response.variantes) {
            if (lines.isNullOrEmpty() || lines.contains(response.lineas[code])) {
                codeVariants.forEach { variants.add(it.toInt()) }
            }
        }
        return variants
    }
}

/**
 * The next buses of those variants at the stop, from the real-time API (run on io), named by the
 * stop's variants (BusFunction 2), soonest first.
 */
class TransshipmentLoader(
    private val fragment: MapBaseFragment,
    private val holder: ResultHolder,
    private val apiManager: ApiManager,
    private val state: StopState,
    private val stopId: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val variants = value as List<Int>
        holder.response = state.selectedVariantes
        val body = NextETABody()
        body.parada = stopId
        body.variante = variants
        val response = RetrofitServices.create(RealtimeApi::class.java, RealtimeApi.BASE_URL).getNextETAGeoJson(body).blockingGet()
        @Suppress("UNCHECKED_CAST")
        val buses = BusFunction(2, state.selectedVariantes).invoke(response) as List<RTBus>
        return buses.sortedBy { it.eta }
    }
}

/**
 * Kind 2: the tapped stop's next buses fill its sheet and go on the map; the filter button comes
 * back. An error leaves the sheet empty with its retry through the filter button.
 */
class StopVariantsObserver(
    private val fragment: MapBaseFragment,
    private val kind: Int,
    private val stop: Stop
) : DisposableObserver<Any>() {
    override fun onNext(value: Any) {
        @Suppress("UNCHECKED_CAST")
        val buses = value as List<RTBus>
        fragment.transshipments.clear()
        fragment.transshipments.addAll(buses)
        fragment.binding?.let { binding ->
            binding.mapRealtimeLayout.rtRecyclerView.adapter?.notifyDataSetChanged()
            binding.mapRealtimeLayout.shimmerViewContainer.stopShimmer()
            binding.mapRealtimeLayout.shimmerViewContainer.visibility = View.GONE
        }
        buses.forEach { fragment.showRealtimeBus(it) }
        done()
    }

    private fun done() {
        fragment.stopsLoading = false
        if (fragment.binding == null) return
        fragment.setLoadingVisibility(View.GONE)
        fragment.binding!!.mapRealtimeLayout.rtBuslineFilterButton.isEnabled = true
    }

    override fun onError(e: Throwable) {
        fragment.binding?.mapRealtimeLayout?.shimmerViewContainer?.let {
            it.stopShimmer()
            it.visibility = View.GONE
        }
        done()
        BusPathCallback(fragment, 11).invoke(Throwable(fragment.getString(com.lorlanix.stm.mvd.R.string.error_unknown_message)))
    }

    override fun onComplete() {
    }
}
