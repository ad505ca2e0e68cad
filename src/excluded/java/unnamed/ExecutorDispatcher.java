/*
 * Runs dispatched Runnables on a wrapped Executor and hands a task to IoDispatcher when the
 * executor rejects it. close shuts the executor down when it is an ExecutorService. equals and
 * hashCode follow the wrapped executor's identity, so two dispatchers over the same executor
 * compare equal.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class ExecutorDispatcher extends CloseableDispatcher implements DelayHandler {
    public final Executor executor;

    public ExecutorDispatcher(Executor executor) {
        this.executor = executor;

        Method method = ExecutorReflection.removeOnCancelMethod;
        // Turn on remove-on-cancel for scheduled pools when the method is available.
        try {
            // Executors that are not ScheduledThreadPoolExecutor skip the reflective call, and any
            // Throwable from invoking it is swallowed, so construction always completes.
            ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = null;
            if (executor instanceof ScheduledThreadPoolExecutor) {
                scheduledThreadPoolExecutor = (ScheduledThreadPoolExecutor) executor;
            }
            if (scheduledThreadPoolExecutor != null) {
                Method method2 = ExecutorReflection.removeOnCancelMethod;
                if (method2 != null) {
                    method2.invoke(scheduledThreadPoolExecutor, Boolean.TRUE);
                }
            }
        } catch (Throwable th) {
        }
    }

    @Override
    public final void dispatch(Dispatcher coroutineContext, Runnable runnable) {
        try {
            this.executor.execute(runnable);
        } catch (RejectedExecutionException e) {
            // On rejection the context and a CancellationException whose cause is the rejection go
            // to ThemeUtils2.cancel. The same runnable is then given to IoDispatcher, so it still
            // gets a thread.
            CancellationException cancellationException = new CancellationException("The task was rejected");
            cancellationException.initCause(e);
            ThemeUtils2.cancel(coroutineContext, cancellationException);
            IoDispatcher dispatcher = IoDispatcher.INSTANCE;
            dispatcher.dispatch(coroutineContext, runnable);
        }
    }

    @Override
    public final void close() {
        Executor executor = this.executor;
        ExecutorService executorService = null;
        if (executor instanceof ExecutorService) {
            executorService = (ExecutorService) executor;
        }
        if (executorService != null) {
            executorService.shutdown();
        }
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof ExecutorDispatcher) && ((ExecutorDispatcher) obj).executor == this.executor;
    }

    @Override
    public final int hashCode() {
        // identityHashCode matches equals, which compares executors by reference rather than with
        // their own equals.
        return System.identityHashCode(this.executor);
    }

    @Override
    public final String toString() {
        return this.executor.toString();
    }
}
