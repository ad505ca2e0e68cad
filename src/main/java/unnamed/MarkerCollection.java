package unnamed;

import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Markers put on a map together (kind 0), removed together by clear(). MapViewModel also uses
 * one as a signal: trigger() counts up triggers, which its observers collect.
 */
public final class MarkerCollection {
    public final int kind;
    public final ArrayList<Marker> markers = new ArrayList<>();
    /** The same markers, as MapUpdateTask names them. */
    public final ArrayList<Marker> items = markers;
    public final MutableStateFlow<Integer> triggers = StateFlowKt.MutableStateFlow(0);

    public MarkerCollection(int kind) {
        this.kind = kind;
    }

    public void clear() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    public void trigger() {
        triggers.setValue(triggers.getValue() + 1);
    }
}
