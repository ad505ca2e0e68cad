package unnamed;

/**
 * A direct trip on one variant: where to board (origin) and where to get off (destination).
 * circular marks a trip that goes on as a linked variant of a circular route.
 */
public final class SelectionItem {
    public final BusPassage origin;
    public final BusPassage destination;
    public final boolean circular;
    /*
     * The same two passages and flag under the names the other readers use: StmQueryCallable
     * (from, to, crossesVariants), DirectResultAdapter (primary, secondary), GoogleMapsFragment
     * (pickupPassage, dropoffPassage), FilterItemHolder (entry).
     */
    public final BusPassage from;
    public final BusPassage to;
    public final boolean crossesVariants;
    public final BusPassage primary;
    public final BusPassage secondary;
    public final BusPassage pickupPassage;
    public final BusPassage dropoffPassage;
    public final BusPassage entry;

    public SelectionItem(BusPassage origin, BusPassage destination, boolean circular) {
        this.origin = origin;
        this.destination = destination;
        this.circular = circular;
        this.from = origin;
        this.to = destination;
        this.crossesVariants = circular;
        this.primary = origin;
        this.secondary = destination;
        this.pickupPassage = origin;
        this.dropoffPassage = destination;
        this.entry = origin;
    }

    /** As MapMarkerListener reads it. */
    public boolean isCircular() {
        return circular;
    }

    @Override
    public String toString() {
        return "SelectionItem{origin=" + origin.stopId + ", destination=" + destination.stopId + ", line=" + origin.line + ", circular=" + circular + "}";
    }
}
