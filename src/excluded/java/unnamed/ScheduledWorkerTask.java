/*
 * Worker that holds one PoolWorker from a WorkerPool for its lifetime and schedules tasks on it,
 * tracking them in its own DisposableContainer. The constructor reuses a queued expiring worker or
 * creates and registers a new one; a disposed pool hands out the shutdown worker instead. The
 * first dispose cancels the tracked tasks and returns the worker to the expiring queue with a new
 * expiration time, either directly or by scheduling run on that worker when SCHEDULED_RELEASE is
 * set.
 */
package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ScheduledWorkerTask extends WorkerBase implements Runnable {
    public final DisposableContainer tasks;
    public final WorkerPool pool;
    public final PoolWorker threadWorker;
    public final AtomicBoolean once;

    public ScheduledWorkerTask(WorkerPool workerPool) {
        this.once = new AtomicBoolean();
        this.pool = workerPool;
        this.tasks = new DisposableContainer(0);
        PoolWorker worker;
        // Reuse an expired worker from the pool, or create a new one.
        if (!workerPool.allWorkers.disposed) {
            do {
                // poll can return null if the queue emptied after the isEmpty check; the loop then
                // checks again and creates a worker once the queue is empty.
                if (workerPool.expiringWorkerQueue.isEmpty()) {
                    worker = new PoolWorker(workerPool.threadFactory);
                    workerPool.allWorkers.add(worker);
                    break;
                }
                worker = (PoolWorker) workerPool.expiringWorkerQueue.poll();
            } while (worker == null);
        } else {
            worker = IoSchedulerState.SHUTDOWN_WORKER;
        }
        this.threadWorker = worker;
    }

    @Override
    public final Disposable schedule(Runnable runnable, long delay, TimeUnit timeUnit) {
        // Once disposed, new work gets EmptyDisposable and never reaches the worker.
        if (this.tasks.disposed) {
            return EmptyDisposable.INSTANCE;
        }
        return this.threadWorker.scheduleActual(runnable, delay, timeUnit, this.tasks);
    }

    @Override
    public final void dispose() {
        // compareAndSet lets only the first dispose call release the worker; later calls do
        // nothing.
        if (this.once.compareAndSet(false, true)) {
            this.tasks.dispose();
            if (IoSchedulerState.SCHEDULED_RELEASE) {
                PoolWorker poolWorker = this.threadWorker;
                poolWorker.scheduleActual(this, 0L, TimeUnit.NANOSECONDS, (DisposableContainer) null);
            } else {
                WorkerPool workerPool = this.pool;
                workerPool.getClass();
                // Expiry is the current nanoTime plus keepAliveTime, so a keepAliveTime of
                // 60,000,000,000 places it 60 seconds ahead.
                this.threadWorker.expirationTime = System.nanoTime() + workerPool.keepAliveTime;
                workerPool.expiringWorkerQueue.offer(this.threadWorker);
            }
        }
    }

    @Override
    public final void run() {
        WorkerPool workerPool = this.pool;
        workerPool.getClass();
        this.threadWorker.expirationTime = System.nanoTime() + workerPool.keepAliveTime;
        workerPool.expiringWorkerQueue.offer(this.threadWorker);
    }
}
