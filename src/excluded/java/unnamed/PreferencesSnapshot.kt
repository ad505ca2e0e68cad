/*
 * A coroutine state machine for a two-argument suspend lambda that copies a PreferencesData and
 * runs transform on the copy. invoke builds a fresh instance through create, which stores the
 * incoming data in preferences, and then starts invokeSuspend. label records whether transform has
 * already been called.
 */
package unnamed

import java.util.Collections
import java.util.LinkedHashMap

/**
 * Copies the current preferences into a new mutable instance and passes it to the transform.
 */
class PreferencesSnapshot(transform: SuspendFunction, completion: CoroutineContinuation) :
    SuspendLambdaBase(2, completion), SuspendFunction {
    @JvmField
    var label = 0

    @JvmField
    var preferences: Any? = null

    @JvmField
    val transform: SuspendLambdaBase = transform as SuspendLambdaBase

    override fun invoke(value: Any?, completion: Any?): Any? {
        val current = value as PreferencesData
        return (create(completion as CoroutineContinuation, current) as PreferencesSnapshot).invokeSuspend(UnitValue.INSTANCE)
    }

    override fun create(completion: CoroutineContinuation, value: Any?): CoroutineContinuation {
        val snapshot = PreferencesSnapshot(transform as SuspendFunction, completion)
        snapshot.preferences = value
        return snapshot
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        val updated: PreferencesData
        when (label) {
            0 -> {
                CommonUtils.throwOnFailure(result)
                // The entries are copied into a new LinkedHashMap, so whatever transform does to
                // updated leaves the original preferencesMap object as it was.
                val current = Collections.unmodifiableMap((preferences as PreferencesData).preferencesMap)
                updated = PreferencesData(LinkedHashMap(current), false)
                preferences = updated
                // Label becomes 1 before transform runs, so a suspended transform resumes into the
                // second branch. Either way the method returns the copy, not transform's own
                // result.
                label = 1
                if ((transform as SuspendFunction).invoke(updated, this) === suspended) {
                    return suspended
                }
            }
            1 -> {
                updated = preferences as PreferencesData
                CommonUtils.throwOnFailure(result)
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return updated
    }
}
