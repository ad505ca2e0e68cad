/*
 * Runs MapLoadCoroutine each time the fragment reaches STARTED and cancels it when the fragment
 * drops below STARTED.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class StartedCollectCoroutine(private val owner: GoogleMapsFragment) : suspend (CoroutineScope) -> Unit {
    /**
     * The continuation argument is discarded, and only the fragment is kept.
     */
    constructor(owner: GoogleMapsFragment, continuation: kotlin.coroutines.Continuation<*>?) : this(owner)

    override suspend fun invoke(scope: CoroutineScope) {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED, MapLoadCoroutine(owner))
    }
}
