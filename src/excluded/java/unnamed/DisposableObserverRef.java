/*
 * Connects a one-shot source to a ResultObserver and holds the upstream DisposeHandle in its own
 * atomic reference. Each terminal call swaps in DisposalState.DISPOSED with getAndSet. Whichever
 * of onSuccess, onError or onComplete wins that swap is the only signal delivered downstream, and
 * later or concurrent calls see DISPOSED and stop. After delivery the previously held handle is
 * disposed in a finally block, so upstream is released even if the observer throws.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class DisposableObserverRef extends AtomicReference implements DisposeHandle {
    public final ResultObserver downstream;

    public DisposableObserverRef(ResultObserver downstream) {
        this.downstream = downstream;
    }

    public final void onComplete() {
        // Reading first skips the atomic write when already disposed; the getAndSet below still
        // decides races between threads.
        Object current = get();
        DisposalState disposed = DisposalState.DISPOSED;
        if (current != disposed) {
            DisposeHandle disposable = (DisposeHandle) getAndSet(disposed);
            if (disposable != disposed) {
                try {
                    this.downstream.onComplete();
                } finally {
                    if (disposable != null) {
                        disposable.dispose();
                    }
                }
            }
        }
    }

    @Override
    public final String toString() {
        return DisposableObserverRef.class.getSimpleName() + "{" + super.toString() + "}";
    }

    public final void onError(Throwable th) {
        Object current = get();
        DisposalState disposed = DisposalState.DISPOSED;
        if (current != disposed) {
            DisposeHandle disposable = (DisposeHandle) getAndSet(disposed);
            if (disposable != disposed) {
                try {
                    this.downstream.onError(th);
                } finally {
                    if (disposable != null) {
                        disposable.dispose();
                    }
                }
                return;
            }
        }
        // An error arriving after termination or disposal goes to BinaryUtils.onErrorUndelivered
        // instead of being dropped.
        BinaryUtils.onErrorUndelivered(th);
    }

    @Override // unnamed.DisposeHandle
    public final void dispose() {
        DisposalState.dispose(this);
    }

    public final void onSuccess(Object value) {
        Object current = get();
        DisposalState disposed = DisposalState.DISPOSED;
        if (current != disposed) {
            DisposeHandle disposable = (DisposeHandle) getAndSet(disposed);
            if (disposable != disposed) {
                ResultObserver observer = this.downstream;
                try {
                    observer.onSuccess(value);
                } finally {
                    if (disposable != null) {
                        disposable.dispose();
                    }
                }
            }
        }
    }
}
