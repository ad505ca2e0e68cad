package unnamed;

/**
 * A line's variant passing by a stop (a row of paradas): the stop, the line, the variant, the
 * stop's ordinal along the variant and its UTM position (zone 21). endpointInfo is the
 * destination's description, when known.
 */
public final class BusPassage {
    public final int stopId;
    public final String line;
    public String endpointInfo;
    public final int variantCode;
    public final int ordinal;
    public final long x;
    public final long y;
    /*
     * The variant and ordinal under the names StmQueryCallable (variantId, position),
     * DirectResultListItem and DirectResultAdapter (id), BusPathCallback (variant) and
     * GoogleMapsFragment (lineName, for the line) read.
     */
    public final int variantId;
    public final int position;
    public final int id;
    public final int variant;
    public final String lineName;
    /** The destination as given when the passage was read (DirectResultAdapter's title). */
    public final String name;
    private double[] latLng;

    public BusPassage(int stopId, String line, String endpointInfo, int variantCode, int ordinal, long x, long y) {
        this.stopId = stopId;
        this.line = line;
        this.endpointInfo = endpointInfo;
        this.variantCode = variantCode;
        this.ordinal = ordinal;
        this.x = x;
        this.y = y;
        this.variantId = variantCode;
        this.position = ordinal;
        this.id = variantCode;
        this.variant = variantCode;
        this.lineName = line;
        this.name = endpointInfo;
    }

    /** The stop code, as MapMarkerListener groups direct trips by it. */
    public String getUpdId() {
        return String.valueOf(stopId);
    }

    public String getDescription() {
        return endpointInfo;
    }

    /** Sorted by ComparatorById(8) as the line. */
    @Override
    public String toString() {
        return line;
    }

    public double getLatitude() {
        return position()[0];
    }

    public double getLongitude() {
        return position()[1];
    }

    private double[] position() {
        if (latLng == null) {
            latLng = new ProcessHelper(13).fromUtm("21 M " + x + " " + y);
        }
        return latLng;
    }
}
