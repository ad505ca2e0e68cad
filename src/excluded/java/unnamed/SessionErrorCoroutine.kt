/*
 * Handles an error from the stored session data flow by logging it and emitting yE(true) to the
 * collector.
 */
package unnamed

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector

class SessionErrorCoroutine : suspend (FlowCollector<Any?>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, error: Throwable) {
        Log.e("FirebaseSessionsRepo", "Error reading stored session data.", error)
        collector.emit(yE(true))
    }
}
