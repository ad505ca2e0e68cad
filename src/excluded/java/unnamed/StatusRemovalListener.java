/*
 * Status callback that, when the pending result reports any status, removes its PendingRequest
 * from the registry's collection a; the status itself is never inspected.
 */
package unnamed;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.zaad;

public final class StatusRemovalListener implements PendingResult.StatusListener {
    public final zaad registry;
    public final PendingRequest pending;

    public StatusRemovalListener(final zaad registry, final PendingRequest pending) {
        this.registry = registry;
        this.pending = pending;
    }

    @Override
    public final void a(final Status status) {
        this.registry.a.remove(this.pending);
    }
}
