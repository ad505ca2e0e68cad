/*
 * Suspend lambda bound to a LifecycleCoroutineScopeImpl: create makes a copy with the new
 * completion and stores the receiver coroutine scope, and invoke builds such a copy and runs it at
 * once. When run, it compares the lifecycle's d value with LifecycleState.INITIALIZED and, at or
 * past it, calls a on the lifecycle with the scope impl; otherwise it cancels the children of the
 * launching scope's context.
 */
package unnamed;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;

public final class LifecycleWhenCreatedCoroutine extends SuspendLambda implements SuspendFunction {
    public Object scope;
    public final LifecycleCoroutineScopeImpl $this_launchWhenCreated;

    public LifecycleWhenCreatedCoroutine(LifecycleCoroutineScopeImpl lifecycleCoroutineScopeImpl, Continuation2 continuation) {
        super(2, continuation);
        this.$this_launchWhenCreated = lifecycleCoroutineScopeImpl;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The arguments are passed in swapped order: obj2 is the completion and obj the receiver
        // scope.
        return ((LifecycleWhenCreatedCoroutine) create((Continuation2) obj2, (Scope2) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation2 create(Continuation2 completion, Object obj) {
        LifecycleCoroutineScopeImpl lifecycleCoroutineScopeImpl = this.$this_launchWhenCreated;
        LifecycleWhenCreatedCoroutine lifecycleWhenCreatedCoroutine = new LifecycleWhenCreatedCoroutine(lifecycleCoroutineScopeImpl, completion);
        lifecycleWhenCreatedCoroutine.scope = obj;
        return lifecycleWhenCreatedCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        Coroutines.throwOnFailure($result);
        Scope2 $this$launch = (Scope2) this.scope;
        LifecycleCoroutineScopeImpl lifecycleCoroutineScopeImpl = this.$this_launchWhenCreated;
        androidx.lifecycle.a lifecycle = lifecycleCoroutineScopeImpl.a;
        // compareTo of 0 or more means d is INITIALIZED or a constant declared after it.
        if (lifecycle.d.compareTo(LifecycleState.INITIALIZED) >= 0) {
            lifecycle.a(lifecycleCoroutineScopeImpl);
        } else {
            ThemeUtils2.cancelChildren($this$launch.getCoroutineContext(), null);
        }
        // The body never suspends, so it returns Unit directly.
        return Unit.INSTANCE;
    }
}
