/*
 * Settles one decision per instance among concurrent decide calls. The first compare-and-set from
 * UNDECIDED fixes the value, and every caller, winner or not, then receives onDecided with that
 * value and returns it.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class ConsensusDecider extends AtomicOperation {
    public static final AtomicReferenceFieldUpdater consensusUpdater = AtomicReferenceFieldUpdater.newUpdater(ConsensusDecider.class, Object.class, "_consensus");
    private volatile Object _consensus = DialogUtils.UNDECIDED;

    @Override // unnamed.AtomicOperation
    public final Object decide(Object affected) {
        AtomicReferenceFieldUpdater updater = consensusUpdater;
        Object decision = updater.get(this);
        MarkerToken undecided = DialogUtils.UNDECIDED;
        if (decision == undecided) {
            // Racing threads may each call propose; only one proposal is kept and the rest are
            // discarded.
            MarkerToken proposal = propose(affected);
            do {
                if (updater.compareAndSet(this, undecided, proposal)) {
                    decision = proposal;
                    break;
                }
                // A failed compare-and-set means another thread already stored a value, so this
                // re-read ends the loop with that winner.
                decision = updater.get(this);
            } while (decision == undecided);
        }
        onDecided(affected, decision);
        return decision;
    }

    public abstract void onDecided(Object affected, Object decision);

    public abstract MarkerToken propose(Object affected);
}
