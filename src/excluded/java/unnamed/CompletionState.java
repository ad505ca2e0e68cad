/*
 * Records whether a future ended by cancellation, together with an optional CancellationException,
 * and offers two shared instances for the cases without an exception.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class CompletionState {
    public final CancellationException exception;
    public final boolean cancelled;

    /**
     * Both shared instances carry a null exception; TRUE_STATE is the cancelled one and
     * FALSE_STATE the other.
     */
    public static CompletionState TRUE_STATE;
    public static CompletionState FALSE_STATE;

    // Shared instances stay null while the flag is set
    static {
        if (FutureBase.generateCancellationCauses) {
            FALSE_STATE = null;
            TRUE_STATE = null;
        } else {
            FALSE_STATE = new CompletionState(false, null);
            TRUE_STATE = new CompletionState(true, null);
        }
    }

    public CompletionState(boolean cancelled, CancellationException exception) {
        this.cancelled = cancelled;
        this.exception = exception;
    }
}
