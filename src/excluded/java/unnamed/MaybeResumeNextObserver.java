/*
 * Sits between a Maybe source and its downstream, passing success and completion straight through.
 * On an error it takes a fallback MaybeSource from resumeFunction.value and subscribes the
 * downstream to it. The object is itself the AtomicReference holding the current upstream, which
 * dispose() clears and the error path empties before switching.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class MaybeResumeNextObserver extends AtomicReference<Disposable> implements MaybeObserver, Disposable {
    public final MaybeObserver downstream;
    public final ConstantResult resumeFunction;
    public final boolean allowFatal;

    public MaybeResumeNextObserver(MaybeObserver downstream, ConstantResult resumeFunction) {
        this.downstream = downstream;
        this.resumeFunction = resumeFunction;
        this.allowFatal = true;
    }

    @Override
    public final void onComplete() {
        this.downstream.onComplete();
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        // The downstream learns of this observer only when setOnce accepts the disposable.
        if (DisposableHelper.setOnce(this, disposable)) {
            this.downstream.onSubscribe(this);
        }

    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public final void onSuccess(Object value) {
        this.downstream.onSuccess(value);
    }

    @Override
    public final void onError(Throwable error) {
        // allowFatal is always set to true, so every error takes the fallback branch.
        if (!this.allowFatal && !(error instanceof Exception)) {
            this.downstream.onError(error);
        } else {
            MaybeSource source;
            try {
                Object value = this.resumeFunction.value;
                ThemeAttrs.requireNonNull(value, "The resumeFunction returned a null MaybeSource");
                source = (MaybeSource) value;
            } catch (Throwable failure) {
                FatalErrors.throwIfFatal(failure);
                // A failure while fetching or casting the fallback is reported together with the
                // original error.
                this.downstream.onError(new CompositeException(error, failure));
                return;
            }

            DisposableHelper.replace(this, (Disposable) null);
            source.subscribe(new CardHolder(23, this.downstream, this, false));
        }
    }
}
