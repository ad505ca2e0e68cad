/*
 * Thread factory that names each new thread from a prefix and a running count held in its own
 * AtomicLong, and applies a fixed priority.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory extends AtomicLong implements ThreadFactory {
    public final boolean daemonThreads;
    public final String namePrefix;
    public final int priority;

    public NamedThreadFactory(String str) {
        // The one-argument form uses priority 5 and plain Thread instances.
        this(str, 5, false);
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        StringBuilder sb = new StringBuilder(this.namePrefix);
        sb.append('-');
        // incrementAndGet starts the count at 1, so prefix io gives io-1, io-2 and so on, unique
        // per factory even across threads.
        sb.append(incrementAndGet());
        String string = sb.toString();
        Thread thread = this.daemonThreads ? new MarkerThread(runnable, string) : new Thread(runnable, string);
        thread.setPriority(this.priority);
        thread.setDaemon(true);
        return thread;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("RxThreadFactory[");
        return TextConcat.appendToString(sb, this.namePrefix, "]");
    }

    public NamedThreadFactory(String str, int i, boolean z) {
        this.namePrefix = str;
        this.priority = i;
        this.daemonThreads = z;
    }
}
