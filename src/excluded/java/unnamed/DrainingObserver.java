/*
 * Subscribes repeatedly to a ChainedObservable and forwards its items to a downstream
 * ItemObserver. drain runs a work-in-progress loop on wip, and done marks a subscription in
 * progress; onComplete clears it and pushes a signal into queue so a later drain can subscribe
 * again. The object's own integer value guards onNext against a concurrent terminal signal, which
 * onError routes through ViewFinder.emitError with errors.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class DrainingObserver extends AtomicInteger implements ItemObserver, DisposeHandle {
    public volatile boolean done;
    public final ItemObserver downstream;
    public final ErrorCollector errors;
    public final InnerSignalObserver innerObserver;
    public final SignalEmitter queue;
    public final ChainedObservable source;
    public final AtomicReference upstreamRef;
    public final AtomicInteger wip;

    public DrainingObserver(ItemObserver downstream, SignalEmitter queue, ChainedObservable source) {
        this.downstream = downstream;
        this.queue = queue;
        this.source = source;
        this.wip = new AtomicInteger();
        this.errors = new ErrorCollector();
        this.innerObserver = new InnerSignalObserver(this);
        this.upstreamRef = new AtomicReference();
    }

    // Resubscribes to the source unless disposed, once per pending request
    public final void drain() {
        // Only the caller that raises wip from zero runs the loop; other callers just add a pass,
        // and the loop repeats until every added pass is handled.
        if (this.wip.getAndIncrement() == 0) {
            do {
                if (DisposalState.isDisposed((DisposeHandle) this.upstreamRef.get())) {
                    return;
                }
                if (!this.done) {
                    // Set before subscribing so a further pass does not start a second
                    // subscription until onComplete resets it.
                    this.done = true;
                    this.source.subscribe(this);
                }
            } while (this.wip.decrementAndGet() != 0);
        }
    }

    @Override // unnamed.ItemObserver
    public final void onComplete() {
        DisposalState.replace(this.upstreamRef, null);
        this.done = false;
        this.queue.onNext(0);
    }

    @Override // unnamed.ItemObserver
    public final void onNext(Object obj) {
        if (get() == 0 && compareAndSet(0, 1)) {
            ItemObserver observer = this.downstream;
            observer.onNext(obj);
            // A non-zero count means another caller raised it while the item was delivered, so the
            // terminal signal is sent here, as an error if errors holds one.
            if (decrementAndGet() != 0) {
                Throwable error = this.errors.terminate();
                if (error != null) {
                    observer.onError(error);
                } else {
                    observer.onComplete();
                }
            }
        }
    }

    @Override // unnamed.DisposeHandle
    public final void dispose() {
        DisposalState.dispose(this.upstreamRef);
        DisposalState.dispose(this.innerObserver);
    }

    @Override // unnamed.ItemObserver
    public final void onError(Throwable th) {
        DisposalState.dispose(this.innerObserver);
        ViewFinder.emitError(this.downstream, th, this, this.errors);
    }

    @Override // unnamed.ItemObserver
    public final void onSubscribe(DisposeHandle disposable) {
        DisposalState.setOnce(this.upstreamRef, disposable);
    }
}
