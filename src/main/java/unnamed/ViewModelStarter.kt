package unnamed

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.lorlanix.stm.common.models.realtime.RTBus
import com.lorlanix.stm.inter.InterViewModel
import io.reactivex.Observable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * The polling of the inter tab: while the tab is in the foreground, the buses of the checked
 * companies are asked for (BusFunction(1)) every POLL_MILLIS, and BusStopCallbacks2(…, 1, …) sends
 * them to busUpdates as markers.
 */
object ViewModelStarter {
    const val POLL_MILLIS = 10_000L

    /** Starts the polling once for the view model's lifetime. */
    @JvmStatic
    fun start(viewModel: InterViewModel, context: Context) {
        if (viewModel.polling != null) return
        viewModel.polling = viewModel.viewModelScope.launch {
            while (true) {
                if (viewModel.inForeground) refresh(viewModel, context)
                delay(POLL_MILLIS)
            }
        }
    }

    /** Polls now, after a change of the checked companies. */
    @JvmStatic
    fun refreshNow(viewModel: InterViewModel, context: Context) {
        viewModel.viewModelScope.launch { refresh(viewModel, context) }
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun refresh(viewModel: InterViewModel, context: Context) = viewModel.lock.withLock {
        val selected = (viewModel.companies as List<CompanyEntry>).filter { it.selected }
        if (selected.isNotEmpty()) viewModel.busUpdates.emit(InterStateLoading)
        withContext(Dispatchers.IO) {
            val geoUtils = GeoUtils()
            Observable.fromIterable(selected)
                .concatMap { BusFunction(1, geoUtils).invoke(it) as Observable<List<RTBus>> }
                .reduce(emptyList<RTBus>()) { all, some -> all + some }
                .toObservable()
                .blockingSubscribe(BusStopCallbacks2(viewModel, 1, context))
        }
    }
}
