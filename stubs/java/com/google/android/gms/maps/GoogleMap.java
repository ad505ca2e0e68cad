// Stand-in for the Google Maps SDK's GoogleMap (its renderer needs Play services on a device).
// It draws nothing: it keeps the markers, polylines, camera and listeners the code sets, so a
// test can read them back, and the *ForTest methods let a test tap a marker or the map.
package com.google.android.gms.maps;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.VisibleRegion;
import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public interface OnMarkerClickListener { boolean onMarkerClick(Marker marker); }
    public interface OnMapClickListener { void onMapClick(LatLng point); }
    public interface OnMapLongClickListener { void onMapLongClick(LatLng point); }
    public interface OnCameraIdleListener { void onCameraIdle(); }
    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }
    public interface OnInfoWindowClickListener { void onInfoWindowClick(Marker marker); }
    public interface CancelableCallback { void onFinish(); void onCancel(); }
    public interface InfoWindowAdapter { View getInfoWindow(Marker marker); View getInfoContents(Marker marker); }
    public interface OnPolygonClickListener { void onPolygonClick(Polygon polygon); }
    public interface OnPolylineClickListener { void onPolylineClick(Polyline polyline); }

    private final View view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Object> overlays = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
    private MapStyleOptions style;
    private boolean myLocationEnabled;
    private int paddingTop;
    private OnMarkerClickListener onMarkerClick;
    private OnMapClickListener onMapClick;
    private OnMapLongClickListener onMapLongClick;
    private OnCameraIdleListener onCameraIdle;
    private OnCameraMoveStartedListener onCameraMoveStarted;
    private OnInfoWindowClickListener onInfoWindowClick;
    private OnPolygonClickListener onPolygonClick;
    private InfoWindowAdapter infoWindowAdapter;
    private OnPolylineClickListener onPolylineClick;

    GoogleMap(View view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, polylines);
        polylines.add(polyline);
        return polyline;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(options, overlays);
        overlays.add(polygon);
        return polygon;
    }

    public GroundOverlay addGroundOverlay(GroundOverlayOptions options) {
        GroundOverlay overlay = new GroundOverlay(options, overlays);
        overlays.add(overlay);
        return overlay;
    }

    public void clear() {
        markers.clear();
        polylines.clear();
        overlays.clear();
    }

    public void moveCamera(CameraUpdate update) {
        animateCamera(update, 0, null);
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, 0, null);
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        animateCamera(update, 0, callback);
    }

    /** Moves at once; the callback's onFinish and the camera-idle listener follow on the main looper. */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        move(update, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION, callback);
    }

    private void move(CameraUpdate update, int reason, CancelableCallback callback) {
        if (onCameraMoveStarted != null) {
            onCameraMoveStarted.onCameraMoveStarted(reason);
        }
        float density = Resources.getSystem().getDisplayMetrics().density;
        camera = update.move.apply(camera, Math.round(widthPx() / density), Math.round(heightPx() / density), density);
        main.post(() -> {
            if (callback != null) {
                callback.onFinish();
            }
            if (onCameraIdle != null) {
                onCameraIdle.onCameraIdle();
            }
        });
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    /**
     * Tilt and bearing are ignored, so the region is always an upright rectangle; in the SDK it
     * turns with bearing and becomes a trapezoid with tilt.
     */
    public Projection getProjection() {
        float density = Resources.getSystem().getDisplayMetrics().density;
        double scale = 256.0 * Math.pow(2, camera.zoom);
        double halfLng = widthPx() / density / 2 / scale * 360.0;
        double y = mercatorY(camera.target.latitude);
        double halfY = heightPx() / density / 2 / scale * 2 * Math.PI;
        double top = paddingTop / density / scale * 2 * Math.PI;
        LatLng nearLeft = new LatLng(latitudeOf(y - halfY), camera.target.longitude - halfLng);
        LatLng nearRight = new LatLng(latitudeOf(y - halfY), camera.target.longitude + halfLng);
        LatLng farLeft = new LatLng(latitudeOf(y + halfY - top), camera.target.longitude - halfLng);
        LatLng farRight = new LatLng(latitudeOf(y + halfY - top), camera.target.longitude + halfLng);
        return new Projection(new VisibleRegion(nearLeft, nearRight, farLeft, farRight,
                LatLngBounds.builder().include(nearLeft).include(farRight).build()));
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * Always true here, while the SDK returns false when it finds problems parsing the style.
     */
    public boolean setMapStyle(MapStyleOptions style) {
        this.style = style;
        return true;
    }

    /**
     * No permission check here; the SDK throws SecurityException when location permission has not
     * been granted.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /**
     * Only the top padding is kept, and only getProjection reads it; the SDK uses all four sides
     * and moves the camera's centre into the padded area.
     */
    public void setPadding(int left, int top, int right, int bottom) {
        paddingTop = top;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) { onMarkerClick = listener; }
    public void setOnMapClickListener(OnMapClickListener listener) { onMapClick = listener; }
    public void setOnMapLongClickListener(OnMapLongClickListener listener) { onMapLongClick = listener; }
    public void setOnCameraIdleListener(OnCameraIdleListener listener) { onCameraIdle = listener; }
    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) { onCameraMoveStarted = listener; }
    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) { onInfoWindowClick = listener; }
    public void setInfoWindowAdapter(InfoWindowAdapter adapter) { infoWindowAdapter = adapter; }
    public void setOnPolygonClickListener(OnPolygonClickListener listener) { onPolygonClick = listener; }
    public void setOnPolylineClickListener(OnPolylineClickListener listener) { onPolylineClick = listener; }

    // For tests: what the code put on the map, and taps as a user would make them.

    public List<Marker> getMarkersForTest() { return new ArrayList<>(markers); }
    public List<Polyline> getPolylinesForTest() { return new ArrayList<>(polylines); }
    public MapStyleOptions getMapStyleForTest() { return style; }

    /** A user's drag or pinch that leaves the camera where the update puts it; camera-idle follows on the main looper. */
    public void moveCameraByGestureForTest(CameraUpdate update) {
        move(update, OnCameraMoveStartedListener.REASON_GESTURE, null);
    }

    /** A tap on a marker: the listener first; unless it consumes the tap, the info window opens and the camera centres on it. */
    public void clickMarkerForTest(Marker marker) {
        if (onMarkerClick == null || !onMarkerClick.onMarkerClick(marker)) {
            marker.showInfoWindow();
            move(CameraUpdateFactory.newLatLng(marker.getPosition()), OnCameraMoveStartedListener.REASON_API_ANIMATION, null);
        }
    }

    public void clickInfoWindowForTest(Marker marker) {
        if (onInfoWindowClick != null) {
            onInfoWindowClick.onInfoWindowClick(marker);
        }
    }

    public void clickPolylineForTest(Polyline polyline) {
        if (onPolylineClick != null) {
            onPolylineClick.onPolylineClick(polyline);
        }
    }

    public void clickMapForTest(LatLng point) {
        if (onMapClick != null) {
            onMapClick.onMapClick(point);
        }
    }

    public void longClickMapForTest(LatLng point) {
        if (onMapLongClick != null) {
            onMapLongClick.onMapLongClick(point);
        }
    }

    private int widthPx() {
        int width = view == null ? 0 : view.getWidth();
        return width > 0 ? width : Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    private int heightPx() {
        int height = view == null ? 0 : view.getHeight();
        return height > 0 ? height : Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, latitude))));
        return 0.5 * Math.log((1 + sin) / (1 - sin));
    }

    static double latitudeOf(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(y)));
    }
}
