/*
 * Suspending function that only calls showRoutePanel() on the receiver.
 */
package unnamed

suspend fun startUpdatesCoroutine(receiver: MapBaseFragment) {

    receiver.showRoutePanel()

}
