/*
 * Transforms the held data under a mutex, but only while initialization is not yet complete. A
 * changed result is emitted on the flow before it is stored, and the stored value is returned
 * either way.
 */
package unnamed

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

public class DataUpdater<T>(public val initializerApi: Mutex, public val initState: InitState, public val dataHolder: DataHolder<T>, public val updater: DataFlow<T>) {

    public suspend fun updateData(block: suspend T.() -> T) : T {

        return initializerApi.withLock {
            if (initState.initialized) {
                throw IllegalStateException("InitializerApi.updateData should not be called after initialization is complete.")
            }

            val newData : T = block(dataHolder.data)

            // An equal result skips both the emit and the store.
            if (newData != dataHolder.data) {
                updater.emit(newData)
                dataHolder.data = newData
            }

            return dataHolder.data
        }
    }

}
