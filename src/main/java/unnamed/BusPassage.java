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
    private double[] latLng;

    public BusPassage(int stopId, String line, String endpointInfo, int variantCode, int ordinal, long x, long y) {
        this.stopId = stopId;
        this.line = line;
        this.endpointInfo = endpointInfo;
        this.variantCode = variantCode;
        this.ordinal = ordinal;
        this.x = x;
        this.y = y;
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
