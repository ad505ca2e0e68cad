package unnamed;

import com.lorlanix.stm.common.models.realtime.RTBus;

import java.util.Comparator;

/**
 * Real-time buses by how far they are from the stop in time (ETA), soonest first. Kind 1 picks
 * each variant's best bus for the direct trips (ResultSubscriber), kind 2 orders a stop's buses.
 */
public final class ComparatorByDistance implements Comparator<Object> {
    public final int kind;

    public ComparatorByDistance(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        return Integer.compare(((RTBus) first).getEta(), ((RTBus) second).getEta());
    }
}
