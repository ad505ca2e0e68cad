/*
 * Wraps a suspend function that takes a Scope2 and forwards each invoke call to it.
 */
package unnamed

class DelegatingSuspendLambda(val delegate: suspend (Scope2) -> Unit) {
    suspend operator fun invoke(scope: Scope2) {
        delegate(scope)
    }
}
