/*
 * A suspend callable taking no arguments whose every invocation throws NullPointerException.
 */
package unnamed

class SuspendUnitLambda {
    suspend operator fun invoke() {
        // Always fails.
        throw NullPointerException()
    }
}
