/*
 * Holds mutex until block and every child it launches finish, and unlocks it even on failure.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex

internal suspend fun runMutexBlock(mutex: Mutex, block: suspend CoroutineScope.() -> Unit) {
    mutex.lock()

    try {
        coroutineScope {
            block()
        }
    } finally {
        mutex.unlock()
    }
}
