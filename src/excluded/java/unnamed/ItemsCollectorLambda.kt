/*
 * Passes the captured item list and the given DataUpdater to applyItems on each call.
 */
package unnamed

class ItemsCollectorLambda(val items: List<*>) {
    suspend operator fun invoke(dataUpdater: DataUpdater) {
        applyItems(items, dataUpdater)
    }
}
