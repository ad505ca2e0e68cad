/*
 * Collects the map view model's mapState into a MapFragmentCollector of variant 2 for the owning
 * fragment, suspending while collection lasts.
 */
package unnamed

import com.lorlanix.stm.map.MapViewModel
import kotlinx.coroutines.CoroutineScope

class MapStateCoroutine(private val owner: GoogleMapsFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel: MapViewModel = owner.viewModel
        viewModel.mapState.collect(MapFragmentCollector(2, owner))
    }
}
