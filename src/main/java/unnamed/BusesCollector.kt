/*
 * Suspends collecting the host's InterViewModel busUpdatesAlias into an InterStateCollector built
 * with 1 and host.
 */
package unnamed

import com.lorlanix.stm.inter.InterViewModel

internal suspend fun collectBuses(host: InterFragment) {
    val interViewModel = host.viewModel
        .value as InterViewModel

    val collector = InterStateCollector(1, host)

    interViewModel.busUpdatesAlias.collect(collector)
}
