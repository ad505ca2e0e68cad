/*
 * CancellationException that records the Job it belongs to and compares by value. Two instances
 * are equal when their message, job and cause all match, and hashCode mixes the same three values.
 * fillInStackTrace sets an empty stack trace instead of capturing one, so creating an instance
 * skips the stack walk.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class JobCancellationException extends CancellationException {
    public final transient Job job;

    public JobCancellationException(String message, Throwable cause, Job job) {
        super(message);
        this.job = job;
        // A null cause is left unset rather than passed to initCause.
        if (cause != null) {
            initCause(cause);
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (other != this) {
            if (other instanceof JobCancellationException) {
                JobCancellationException jobCancellationException = (JobCancellationException) other;
                if (Intrinsics.d(jobCancellationException.getMessage(), getMessage()) && Intrinsics.d(jobCancellationException.job, this.job) && Intrinsics.d(jobCancellationException.getCause(), getCause())) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override // java.lang.Throwable
    public final Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }

    @Override
    public final int hashCode() {
        String message = getMessage();
        Intrinsics.i(message);
        // For a job hash of 2, a message hash of 3 and no cause: (2 + 3*31)*31 = 95*31 = 2945.
        int hashCode = (this.job.hashCode() + (message.hashCode() * 31)) * 31;
        Throwable cause = getCause();
        return hashCode + (cause != null ? cause.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return super.toString() + "; job=" + this.job;
    }
}
