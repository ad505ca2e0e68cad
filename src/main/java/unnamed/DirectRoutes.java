package unnamed;

import java.util.List;

/** What the direct search (RouteSearchTask mode 0) found, and at which radius (-1: none). */
public final class DirectRoutes {
    public List originStops;
    public List destinationStops;
    public int radius;
    public List connections;
}
