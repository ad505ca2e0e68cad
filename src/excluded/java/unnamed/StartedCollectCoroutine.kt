package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class StartedCollectCoroutine(private val owner: MapFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Collection restarts each time the fragment reaches STARTED and is cancelled when it
        // drops below.
        owner.repeatOnLifecycle(Lifecycle.State.STARTED, MapLoadCoroutine(owner))
    }
}
