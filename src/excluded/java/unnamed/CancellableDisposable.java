/*
 * Disposable that marks itself disposed and then cancels the upstream source it was built with.
 */
package unnamed;

public final class CancellableDisposable implements Disposable {
   public volatile boolean disposed;
   public final DisposableSource upstream;

   public CancellableDisposable(DisposableSource c) {
      this.upstream = c;
   }

   @Override
   public final void dispose() {
      this.disposed = true;
      this.upstream.cancel();
   }
}
