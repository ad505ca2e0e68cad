/*
 * Coroutine body that calls updateFavoritePlaces on the given map fragment.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class RepositoryReloadCoroutine(private val repository: MapBaseFragment) : suspend (CoroutineScope) -> Unit {
    /**
     * The continuation argument is discarded, and only the fragment is kept.
     */
    constructor(repository: MapBaseFragment, continuation: kotlin.coroutines.Continuation<*>?) : this(repository)

    override suspend fun invoke(scope: CoroutineScope) {
        repository.updateFavoritePlaces()
    }
}
