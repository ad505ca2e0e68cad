package unnamed

import kotlinx.coroutines.CoroutineScope

class RepositoryReloadCoroutine(private val repository: Repository) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The caller resumes only after refresh() completes, and failures propagate to the
        // launching scope.
        repository.refresh()
    }
}
