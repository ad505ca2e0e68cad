package unnamed

import kotlinx.coroutines.CoroutineScope

/** The coroutine that InterFragment starts on its view's lifecycle: it collects the bus updates. */
class ObserveStateTask(private val fragment: InterFragment, @Suppress("UNUSED_PARAMETER") completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        collectBuses(fragment)
    }
}
