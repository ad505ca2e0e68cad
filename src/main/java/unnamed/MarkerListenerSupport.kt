package unnamed

import com.lorlanix.stm.common.models.realtime.NextETABody
import com.lorlanix.stm.common.models.realtime.RTBus
import io.reactivex.Single

/** A trip's row as MapMarkerListener groups them: the direct trip on one variant. */
typealias DirectResult = SelectionItem

/** The key MapMarkerListener probes the overlay manager's passages with. */
typealias MarkerKey = PositionKey

/** The buses last found for the tapped trip stop. */
class RouteAccumulator {
    var buses: List<RTBus> = emptyList()
}

/**
 * The tapped origin (or destination) stop is known: the next buses of the trips' variants there,
 * from the real-time API (named by the stop's info, BusFunction 2), for ResultSubscriber(1) to
 * pick each trip's soonest one.
 */
class RouteRequestFunction(
    private val accumulator: RouteAccumulator,
    private val fragment: MapBaseFragment,
    private val apiProvider: ApiProvider,
    private val variants: List<List<*>>,
    private val stopId: Int
) : (Any?) -> Single<Any> {
    override fun invoke(stopInfo: Any?): Single<Any> {
        val body = NextETABody()
        body.parada = stopId
        body.variante = variants.flatten().map { (it as Number).toInt() }.distinct()
        return RetrofitServices.create(RealtimeApi::class.java, RealtimeApi.BASE_URL).getNextETAGeoJson(body)
            .map { response ->
                @Suppress("UNCHECKED_CAST")
                (BusFunction(2, stopInfo).invoke(response) as List<RTBus>).also { accumulator.buses = it }
            }
    }
}
