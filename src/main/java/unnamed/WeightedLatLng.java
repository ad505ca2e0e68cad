/*
 * Pairs a map position with a weight, both stored as given in final fields.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;

public final class WeightedLatLng {

    public final LatLng position;
    public final Double weight;

    public WeightedLatLng(LatLng position, Double weight) {
        this.position = position;
        this.weight = weight;
    }
}
