/*
 * Implements the Kotlin function callbacks that GoogleMapsFragment hands to its data and location
 * sources; kind picks one of four behaviours, and invoke casts its argument to match. Kind 0 draws
 * a BusPath's route from getPasadas() and, when present, its GeoJSON line. Kind 1 draws a plain
 * list the same way, and kind 2 places a marker with a cached icon for each Local. Any other kind
 * starts location updates once a LocationSettingsResponse arrives. Every branch works on fields of
 * the owning fragment, and some of those fields must be initialized before invoke runs, or an
 * UninitializedPropertyAccessException is thrown.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.util.SparseArray;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.data.geojson.GeoJsonLayer;
import com.google.maps.android.data.geojson.GeoJsonLineStringStyle;
import com.lorlanix.stm.common.models.BusPath;
import com.lorlanix.stm.common.models.Local;
import com.lorlanix.stm.common.models.MarkerData;
import com.lorlanix.stm.mvd.R;

import java.util.List;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Map update callbacks of {@link GoogleMapsFragment}, selected by {@link #kind}.
 */
public final class MapUpdateTask implements Function1 {
    /**
     * 0, 1 and 2 each select their own branch; every other value runs the location-updates branch.
     */
    public final int kind;

    /**
     * Fragment whose map, icon cache, marker collection and location client the branches read and
     * update.
     */
    public final GoogleMapsFragment owner;

    public MapUpdateTask(int kind, GoogleMapsFragment owner) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Every branch returns Unit.INSTANCE. Checked exceptions, such as a JSONException from
     * the GeoJSON, are rethrown unchanged.
     */
    @Override
    public final Object invoke(Object value) {
        try {
            switch (this.kind) {
                case 0:
                    {
                        BusPath path = (BusPath) value;
                        GoogleMapsFragment fragment = this.owner;
                        Intrinsics.checkNotNullParameter(fragment, "this$0");
                        Intrinsics.checkNotNullParameter(path, "busPath");
                        // showBusRoute receives false here and true in kind 1.
                        fragment.showBusRoute(path.getPasadas(), false);
                        String geoJson = path.getGeoJson();
                        // An empty GeoJSON string skips the layer, but the loading dialog is still
                        // dismissed. Invalid JSON throws JSONException, which leaves invoke before
                        // dismissLoadingDialog is reached.
                        if (geoJson.length() != 0) {
                            JSONObject object = new JSONObject(geoJson);
                            GoogleMap map = fragment.googleMap;
                            GeoJsonLayer layer = new GeoJsonLayer(map, object);
                            int color = ContextCompat.getColor(fragment.requireContext(), R.color.bus_line_route_color);
                            GeoJsonLineStringStyle style = layer.getDefaultLineStringStyle();
                            style.setColor(color);
                            float width = WidgetUtils.dpToPx(5);
                            style.setWidth(width);
                            layer.addLayerToMap();
                            // Markers are cleared only after the new layer is on the map, and the
                            // layer is then kept in observerList.
                            fragment.clearMarkers();
                            fragment.observerList.add(layer);
                        }
                        fragment.dismissLoadingDialog();
                        return Unit.INSTANCE;
                    }
                case 1:
                    {
                        List list = (List) value;
                        GoogleMapsFragment fragment = this.owner;
                        Intrinsics.checkNotNullParameter(fragment, "this$0");
                        fragment.showBusRoute(list, true);
                        fragment.dismissLoadingDialog();
                        return Unit.INSTANCE;
                    }
                case 2:
                    {
                        List list = (List) value;
                        GoogleMapsFragment fragment = this.owner;
                        Intrinsics.checkNotNullParameter(fragment, "this$0");
                        Intrinsics.checkNotNull(list);
                        for (Local local : (List<Local>) list) {
                            // Pin icons are built once per service type and cached.
                            SparseArray cache = fragment.stopMarkerCache;
                            // Icon choice: service types 1 to 5 each get their own drawable, and
                            // any other value gets the default one.
                            if (cache.get(local.getMServiceType()) == null) {
                                int mServiceType = local.getMServiceType();
                                int iconRes = mServiceType != 1
                                        ? mServiceType != 2
                                        ? mServiceType != 3
                                        ? mServiceType != 4
                                        ? mServiceType != 5 ? R.drawable.ic_local_type_default
                                        : R.drawable.ic_local_type_5 : R.drawable.ic_local_type_4
                                        : R.drawable.ic_local_type_3 : R.drawable.ic_local_type_2
                                        : R.drawable.ic_local_type_1;
                                FragmentActivity activity = fragment.requireActivity();
                                int dimensionPixelSize = fragment.getResources().getDimensionPixelSize(R.dimen.local_pin_size);
                                Drawable drawable = ContextCompat.getDrawable(activity, iconRes);
                                Intrinsics.checkNotNull(drawable);
                                // If local_pin_size resolves to 0 or less, the drawable's
                                // intrinsic width and height are used instead. createBitmap throws
                                // if either value still ends up 0 or below.
                                int width = dimensionPixelSize > 0 ? dimensionPixelSize : drawable.getIntrinsicWidth();
                                if (dimensionPixelSize <= 0) {
                                    dimensionPixelSize = drawable.getIntrinsicHeight();
                                }
                                Bitmap bitmap = Bitmap.createBitmap(width, dimensionPixelSize, Bitmap.Config.ARGB_8888);
                                Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(...)");
                                Canvas canvas = new Canvas(bitmap);
                                // The drawable is stretched over the whole bitmap before drawing.
                                // The result is cached under the service type, so later Locals of
                                // that type reuse it without drawing again.
                                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                                drawable.draw(canvas);
                                cache.put(local.getMServiceType(), BitmapDescriptorFactory.fromBitmap(bitmap));
                            }
                            BitmapDescriptor descriptor = (BitmapDescriptor) cache.get(local.getMServiceType());
                            MarkerOptions options = new MarkerOptions();
                            double mLatitude = local.getMLatitude();
                            double mLongitude = local.getMLongitude();
                            options.position(new LatLng(mLatitude, mLongitude));
                            options.icon(descriptor);
                            GoogleMap map = fragment.googleMap;
                            Intrinsics.checkNotNull(map);
                            Marker marker = map.addMarker(options);
                            // addMarker can return null. Such a Local gets no tag and is not added
                            // to mVisibleLocalsMarkers.
                            if (marker != null) {
                                marker.setTag(new MarkerData("12", local));
                                MarkerCollection markers = fragment.mVisibleLocalsMarkers;
                                if (markers == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mVisibleLocalsMarkers");
                                    throw null;
                                }
                                markers.items.add(marker);
                            }
                        }
                        return Unit.INSTANCE;
                    }
                default:
                    {
                        LocationSettingsResponse response = (LocationSettingsResponse) value;
                        GoogleMapsFragment fragment = this.owner;
                        Intrinsics.checkNotNullParameter(fragment, "$this_startLocationUpdates");
                        // The flag is set before the client and callback are checked, so it stays
                        // true even if one of them is uninitialized and the branch throws.
                        fragment.locationUpdatesRequested = true;
                        FusedLocationProviderClient client = fragment.fusedLocationClient;
                        if (client == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("fusedLocationClient");
                            throw null;
                        }
                        LocationRequest request = fragment.getLocationRequest();
                        LocationCallback callback = fragment.locationCallback;
                        if (callback == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("locationCallback");
                            throw null;
                        }
                        // Updates arrive on the calling thread's Looper. On a thread without a
                        // Looper, myLooper() returns null.
                        client.requestLocationUpdates(request, callback, Looper.myLooper());
                        return Unit.INSTANCE;
                    }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions, such as JSON parse errors, unchanged.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets checked exceptions pass through invoke, which cannot declare
        // them, without being wrapped.
        throw (T) thrown;
    }
}
