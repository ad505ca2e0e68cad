/*
 * Runs one of four callbacks chosen by kind, casting target, firstArg and secondArg as each case
 * needs. Kinds 0 and 1 deliver a retrofit response or failure to a Callback for the call held in
 * the target's g field. Kind 2 finishes a view transition and passes the operation on. Any other
 * kind starts a font load on the given executor.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;
import java.util.concurrent.ThreadPoolExecutor;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Callback;
import retrofit2.Response;

public final class MultiTypeRunnable implements Runnable {
	public final Object firstArg;
    public final Object secondArg;
	public final Object target;
	public final int kind;

	public MultiTypeRunnable(Object target, Object firstArg, Object secondArg, int kind) {
        this.kind = kind;
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
	}

	@Override
	public final void run() {
        switch (kind) {
            case 0: {
                Si call = (Si) ((K90) this.target).g;
                // When call.d.K() is true, the stored response is dropped and onFailure receives a
                // Canceled IOException instead.
                if (call.d.K()) {
                    ((Callback) this.firstArg).onFailure(call, new IOException("Canceled"));
                } else {
                    ((Callback) this.firstArg).onResponse(call, (Response) this.secondArg);
                }
                break;
            }
            case 1: {
                Si call = (Si) ((K90) this.target).g;
                ((Callback) this.firstArg).onFailure(call, (Throwable) this.secondArg);
                break;
            }
            case 2: {
                View view = (View) this.firstArg;
                ViewGroup container = (ViewGroup) this.target;
                uj operation = (uj) this.secondArg;
                Intrinsics.checkNotNullParameter(container, "$container");
                Intrinsics.checkNotNullParameter(operation, "this$0");
                // The view transition is ended on the container before the operation is handed to
                // c.
                container.endViewTransition(view);
                ((iS) operation.c.a).c(operation);
                break;
            }
            default: {
                Uh fontInitializer = (Uh) this.target;
                Kg callback = (Kg) this.firstArg;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.secondArg;
                fontInitializer.getClass();
                try {
                    am result = bd.g(fontInitializer.a);
                    // A null result throws here, and the catch below turns that throw into a
                    // callback failure.
                    if (result == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    // hand the loading executor to the metadata loader before it starts
                    Sp loaderState = (Sp) result.b;
                    synchronized (loaderState.q) {
                        loaderState.x = threadPoolExecutor;
                    }
                    ((cm) result.b).a(new em(callback, threadPoolExecutor));
                } catch (Throwable t) {
                    // Every failure, including a missing provider, is reported to callback.D, and
                    // the executor is shut down so that it accepts no further tasks.
                    callback.D(t);
                    threadPoolExecutor.shutdown();
                }
                break;
            }
        }
	}
}
