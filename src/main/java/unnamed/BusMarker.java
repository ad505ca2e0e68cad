package unnamed;

import com.google.android.gms.maps.model.MarkerOptions;
import com.lorlanix.stm.common.models.realtime.RTBus;

/** The marker to draw for a bus of the inter tab, with the bus it stands for. */
public final class BusMarker {
    public final MarkerOptions options;
    public final RTBus bus;

    public BusMarker(MarkerOptions options, RTBus bus) {
        this.options = options;
        this.bus = bus;
    }
}
