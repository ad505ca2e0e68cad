/*
 * Coroutine body that calls updateFavoritePlaces on the owning map fragment and ignores its scope.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class RepositoryRefreshCoroutine(private val owner: MapBaseFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.updateFavoritePlaces()
    }
}
