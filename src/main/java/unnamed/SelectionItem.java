package unnamed;

/**
 * A direct trip on one variant: where to board (origin) and where to get off (destination).
 * circular marks a trip that goes on as a linked variant of a circular route.
 */
public final class SelectionItem {
    public final BusPassage origin;
    public final BusPassage destination;
    public final boolean circular;

    public SelectionItem(BusPassage origin, BusPassage destination, boolean circular) {
        this.origin = origin;
        this.destination = destination;
        this.circular = circular;
    }

    @Override
    public String toString() {
        return "SelectionItem{origin=" + origin.stopId + ", destination=" + destination.stopId + ", line=" + origin.line + ", circular=" + circular + "}";
    }
}
