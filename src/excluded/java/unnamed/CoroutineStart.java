/*
 * Chooses how a coroutine body starts, by the constant's ordinal, in two invoke overloads: one for
 * a body without a receiver and one that also takes a receiver value r. DEFAULT hands the body to
 * CheckBoxUtils.startCoroutineCancellable or KeyboardUtils.startCoroutine, and LAZY does nothing.
 * ATOMIC resumes the intercepted coroutine with Unit, and UNDISPATCHED calls the body at once on
 * the calling thread. isLazy reports whether the constant is LAZY.
 */
package unnamed;

public enum CoroutineStart {
    DEFAULT,
    LAZY,
    ATOMIC,
    UNDISPATCHED;

    public final <T> void invoke(Callback2 callback2, Continuation2<? super T> continuation2) {
        int ordinal = ordinal();
        Unit unit = Unit.INSTANCE;
        switch (ordinal) {
            case 0:
                try {
                    CheckBoxUtils.startCoroutineCancellable(ObserverDefaults.intercepted(ObserverDefaults.createCoroutine(callback2, continuation2)), unit, null);
                    return;
                } catch (Throwable th) {
                    continuation2.resumeWith(Coroutines.createFailure(th));
                    throw th;
                }
            case 1:
                // LAZY starts nothing here, and the body is not called.
                return;
            case 2:
                Intrinsics.checkNotNullParameter(callback2, "<this>");
                Intrinsics.checkNotNullParameter(continuation2, "completion");
                // ATOMIC skips startCoroutineCancellable and directly resumes the intercepted
                // coroutine with Unit.
                ObserverDefaults.intercepted(ObserverDefaults.createCoroutine(callback2, continuation2)).resumeWith(unit);
                return;
            case 3:
                Intrinsics.checkNotNullParameter(continuation2, "completion");
                Object invoke;
                try {
                    Dispatcher context = continuation2.getContext();
                    // The coroutine's thread context is installed for the direct call and restored
                    // in finally, even when the body throws.
                    Object updateThreadContext = Intrinsics.updateThreadContext(context, null);
                    try {
                        CheckBoxUtils.probeCoroutineCreated(1, callback2);
                        invoke = callback2.invoke(continuation2);
                    } finally {
                        Intrinsics.restoreThreadContext(context, updateThreadContext);
                    }
                } catch (Throwable th3) {
                    // An error from the body goes to the completion and is not propagated to the
                    // caller.
                    continuation2.resumeWith(Coroutines.createFailure(th3));
                    return;
                }
                // COROUTINE_SUSPENDED means the body will resume the completion later; any other
                // value is the finished result and is delivered now.
                if (invoke != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    continuation2.resumeWith(invoke);
                }
                return;
            default:
                // With four constants, the ordinal is always 0 to 3, so this branch is never
                // reached.
                throw new ExceptionResult(9, false);
        }
    }

    public final <R, T> void invoke(SuspendFunction suspendFunction, R r, Continuation2<? super T> continuation2) {
        int ordinal = ordinal();
        if (ordinal == 0) {
            // Same ordinal mapping as the overload above, except that the body also receives r.
            KeyboardUtils.startCoroutine(suspendFunction, r, continuation2);
        } else if (ordinal == 1) {
        } else {
            if (ordinal != 2) {
                if (ordinal != 3) {
                    throw new ExceptionResult(9, false);
                }
                Intrinsics.checkNotNullParameter(continuation2, "completion");
                Object invoke;
                try {
                    Dispatcher context = continuation2.getContext();
                    Object updateThreadContext = Intrinsics.updateThreadContext(context, null);
                    try {
                        CheckBoxUtils.probeCoroutineCreated(2, suspendFunction);
                        invoke = suspendFunction.invoke(r, continuation2);
                    } finally {
                        Intrinsics.restoreThreadContext(context, updateThreadContext);
                    }
                } catch (Throwable th2) {
                    continuation2.resumeWith(Coroutines.createFailure(th2));
                    return;
                }
                if (invoke != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    continuation2.resumeWith(invoke);
                }
                return;
            }
            Intrinsics.checkNotNullParameter(suspendFunction, "<this>");
            Intrinsics.checkNotNullParameter(continuation2, "completion");
            ObserverDefaults.intercepted(ObserverDefaults.createCoroutine(suspendFunction, r, continuation2)).resumeWith(Unit.INSTANCE);
        }
    }

    public final boolean isLazy() {
        return this == LAZY;
    }
}
