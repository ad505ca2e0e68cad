// Stand-in for the Google Maps SDK's CameraUpdateFactory (Web Mercator, 256 dp tiles).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate((from, w, h, d) -> position);
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate((from, w, h, d) -> new CameraPosition(latLng, from.zoom, from.tilt, from.bearing));
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate((from, w, h, d) -> new CameraPosition(latLng, zoom, from.tilt, from.bearing));
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate((from, w, h, d) -> new CameraPosition(from.target, zoom, from.tilt, from.bearing));
    }

    /**
     * Zoom is not clamped here, so repeated zoomIn calls can pass 21; the SDK keeps zoom between
     * the map's minimum and maximum levels.
     */
    public static CameraUpdate zoomBy(float amount) {
        return new CameraUpdate((from, w, h, d) -> new CameraPosition(from.target, from.zoom + amount, from.tilt, from.bearing));
    }

    public static CameraUpdate zoomIn() {
        return zoomBy(1f);
    }

    public static CameraUpdate zoomOut() {
        return zoomBy(-1f);
    }

    /**
     * The SDK throws IllegalStateException if this is applied before the map has been laid out;
     * here the screen size stands in.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((from, w, h, d) -> fit(bounds, w, h, padding / d));
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        return new CameraUpdate((from, w, h, d) -> fit(bounds, width / d, height / d, padding / d));
    }

    private static CameraPosition fit(LatLngBounds bounds, float width, float height, float padding) {
        double north = GoogleMap.mercatorY(bounds.northeast.latitude), south = GoogleMap.mercatorY(bounds.southwest.latitude);
        double lngFraction = Math.max((bounds.northeast.longitude - bounds.southwest.longitude) / 360.0, 1e-9);
        double latFraction = Math.max((north - south) / (2 * Math.PI), 1e-9);
        double zoomX = Math.log(Math.max(width - 2 * padding, 1) / 256.0 / lngFraction) / Math.log(2);
        double zoomY = Math.log(Math.max(height - 2 * padding, 1) / 256.0 / latFraction) / Math.log(2);
        float zoom = (float) Math.max(2.0, Math.min(21.0, Math.min(zoomX, zoomY)));
        LatLng center = new LatLng(GoogleMap.latitudeOf((north + south) / 2), (bounds.northeast.longitude + bounds.southwest.longitude) / 2);
        return new CameraPosition(center, zoom, 0f, 0f);
    }
}
