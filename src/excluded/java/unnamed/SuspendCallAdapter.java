/*
 * Call adapter whose kindEntl picks how a resolved call is returned. Kind 0 returns the resolver's
 * result as is. Any other kind treats the last argument as the caller's continuation, subscribes
 * to the resolved DisposableSource through a cancellable continuation that disposes the source
 * when cancelled, and returns that continuation's result; an exception thrown during this setup is
 * passed to suspendWithThrowable together with the continuation.
 */
package unnamed;

public final class SuspendCallAdapter extends BaseCallAdapter {
    public final int kindEntl;
    public final ResponseResolver resolver;

    public SuspendCallAdapter(CallFactory factory, MethodMeta meta, ObjectFactory objectFactory, ResponseResolver resolver, int i) {
        super(factory, meta, objectFactory);
        this.kindEntl = i;
        this.resolver = resolver;
    }

    @Override
    public final Object adapt(Call call, Object[] args) {
        switch (this.kindEntl) {
            case 0:
                return this.resolver.resolve(call);
            default:
                DisposableSource source = (DisposableSource) this.resolver.resolve(call);
                // The continuation is read from the final slot, so args must be non-empty in this
                // branch.
                Continuation2 callback = (Continuation2) args[args.length - 1];
                Object result;
                Throwable it;
                try {
                    CancellableContinuation suspendImpl$RxAwaitKt = new CancellableContinuation(1, ObserverDefaults.intercepted(callback));
                    suspendImpl$RxAwaitKt.initCancellability();
                    suspendImpl$RxAwaitKt.invokeOnCancellation(new DisposeHandler(source, 2));
                    source.subscribe(new FactoryHolder(24, suspendImpl$RxAwaitKt));
                    result = suspendImpl$RxAwaitKt.getResult();
                    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    return result;
                } catch (Exception e) {
                    it = e;
                    result = BinaryUtils.suspendWithThrowable(it, callback);
                    return result;
                }
        }
    }
}
