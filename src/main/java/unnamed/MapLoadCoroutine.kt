/*
 * Collects the map view model's loadState into a MapFragmentCollector of variant 1 for the owning
 * fragment, suspending while collection lasts.
 */
package unnamed

import com.lorlanix.stm.map.MapViewModel
import kotlinx.coroutines.CoroutineScope

class MapLoadCoroutine(private val owner: GoogleMapsFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel: MapViewModel = owner.viewModel
        viewModel.loadState.collect(MapFragmentCollector(1, owner))
    }
}
