package unnamed;

import java.util.Hashtable;

/** The cheapest one-transfer route per "lineA_lineB", and the radius it was found at. */
public final class TransferRoutes {
    public final Hashtable routes = new Hashtable();
    public int radius = -1;
}
