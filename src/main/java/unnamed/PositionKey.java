package unnamed;

import com.google.android.gms.maps.model.LatLng;

import java.util.Objects;

/** Key of the passages under a marker: the marker's position and its tag (MapMarkerListener calls the tag type). */
public final class PositionKey {
    public LatLng position;
    public String tag;

    public String getType() {
        return tag;
    }

    public void setType(String type) {
        tag = type;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PositionKey && Objects.equals(position, ((PositionKey) other).position) && Objects.equals(tag, ((PositionKey) other).tag);
    }

    @Override
    public int hashCode() {
        return Objects.hash(position, tag);
    }
}
