package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.NetworkCapabilities;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.lorlanix.stm.mvd.R;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import com.google.common.base.Joiner;
import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.Multimaps;
import com.google.maps.android.ui.IconGenerator;
import kotlin.jvm.internal.Intrinsics;

/**
 * Every field is an untyped slot whose meaning depends on the constructor used. The overlay
 * methods cast the slots back to maps, GoogleMap and Marker, so they work only on an instance
 * built with (Context, GoogleMap). The parameter builders cast the same slots to other types.
 */
/**
 * The map's overlays: stop markers grouped by tag with text icons, polylines by tag, the origin
 * and destination markers, and the passages under each marker. (The other shapes of this merged
 * class are bindings of their own now; its Play Services Ads case stays in
 * src/excluded/java/unnamed/MapOverlayManager.java.)
 */
public final class MapOverlayManager {
    public final Object context;
    public final Object map;
    public final Object markersByTag;
    public final Object pathsByKey;
    public final Object polylinesByTag;

    public Object originMarker;
    public Object destinationMarker;
    public Object pendingPosition;

    /**
     * Overlay mode: the three lookup maps start empty, and origin, destination and pending
     * position start null.
     */
    public MapOverlayManager(Context context, GoogleMap map) {
        this.context = context;
        this.map = map;
        this.markersByTag = new HashMap<>();
        this.pathsByKey = new HashMap<>();
        this.polylinesByTag = new HashMap<>();
    }
 /**
  * Each passage is filed under its own (position, tag) key so getMarkerPassages can find it from a
  * marker. One marker is then added per key of group, which are LatLng values. Passages are
  * appended with no de-duplication, so calling twice with the same data doubles the lists.
  */
 public void addMarkers(List pasadas, BitmapDescriptor defaultIcon, String tag) {
     Intrinsics.checkNotNullParameter(pasadas, "pasadas");
     LambdaFunction lambdaFunction = new LambdaFunction(28);
     ImmutableListMultimap group = Multimaps.index((Iterable) pasadas, new FunctionAdapter(27, lambdaFunction));

     for (Iterator it = pasadas.iterator(); it.hasNext(); ) {
         BusPassage pasada = (BusPassage) it.next();

         // posición
         LatLng latLng = new LatLng(pasada.getLatitude(), pasada.getLongitude());

         // la clave combina posición y tag
         PositionKey key = new PositionKey();
         key.position = latLng;
         key.tag = tag;

         // si aún no existe, crear
         if (!((HashMap) pathsByKey).containsKey(key)) {
             ((HashMap) pathsByKey).put(key, new ArrayList());
         }
         List lista = (List) ((HashMap) pathsByKey).get(key);
         if (lista != null) {
             lista.add(pasada);
         }
     }

     // preparativos para el agrupamiento
     BitmapDescriptor markerIcon = defaultIcon;

     // Only tags "8", "9" and "5" get a generated text icon. Every other tag uses defaultIcon for
     // all markers.
     boolean esCaso8 = tag.equals("8");
     boolean esCaso9 = tag.equals("9");
     boolean esCaso5 = tag.equals("5");

     Iterator bucket = group.keySet().iterator();
     Intrinsics.checkNotNullExpressionValue(bucket, "iterator(...)");

     while (bucket.hasNext()) {
         LatLng pos = (LatLng) bucket.next();

         if (esCaso8 || esCaso9 || esCaso5) {
             Collection c = group.get(pos);
             Intrinsics.checkNotNullExpressionValue(c, "get(...)");

             // The set keeps each line once, and sorting gives a stable label. For example, three
             // passages of two lines produce a label with two entries joined by " - ".
             HashSet idSet = new HashSet();
             for (Iterator it = c.iterator(); it.hasNext(); ) {
                 BusPassage pasada = (BusPassage) it.next();
                 idSet.add(pasada.line);
             }

             ArrayList ids = new ArrayList(idSet);
             Collections.sort(ids, new ComparatorById(8));

             Context ctx = (Context) this.context;
             IconGenerator timetableBinding = new IconGenerator(ctx);

             // Icon style per tag: "8" uses 5, "9" uses 3, "5" uses 4.
             if (esCaso8) {
                 timetableBinding.setStyle(5);
             } else if (esCaso9) {
                 timetableBinding.setStyle(3);
             } else if (esCaso5) {
                 timetableBinding.setStyle(4);
             }

             markerIcon = BitmapDescriptorFactory.fromBitmap(timetableBinding.makeIcon(Joiner.on(" - ").join(ids)));
         }

         // el primer elemento del grupo
         List listaPasadas = group.get(pos);
         // The marker sits at the first passage of the group. An empty group makes next() throw.
         BusPassage primerPasada = (BusPassage) listaPasadas.listIterator(0).next();

         MarkerOptions marker = new MarkerOptions();
         marker.position(new LatLng(primerPasada.getLatitude(), primerPasada.getLongitude()));
         marker.icon(markerIcon);
         long now = SystemClock.elapsedRealtime();
         marker.zIndex((float) now);

         Marker mapMarker = ((GoogleMap) map).addMarker(marker);

         // A null marker is not tracked, so removeMarkers and clearMarkers never see it.
         if (mapMarker != null) {
             HashMap markersDict = (HashMap) markersByTag;
             if (!markersDict.containsKey(tag)) {
                 markersDict.put(tag, new ArrayList());
             }
             List<Marker> lista = (List<Marker>) markersDict.get(tag);
             if (lista != null) {
                 lista.add(mapMarker);
             }
         }
     }
 }
    /**
     * Each path element must be a list holding latitude at index 0 and longitude at index 1, for
     * example [-34.9, -56.16]. An empty path still adds an empty polyline and replaces the old one
     * for the tag.
     */
    public void drawPolyline(AbstractList path, String tag, int color, float width) {
        PolylineOptions options = new PolylineOptions();

        options.width(width);
        options.color(color);

        Iterator iterator = path.iterator();

        while (true) {
            if (!iterator.hasNext()) {
                Polyline polyline = ((GoogleMap) map).addPolyline(options);
                // The new polyline is added before the old one under the same tag is removed and
                // dropped, so the map holds at most one polyline per tag.
                if (((HashMap) polylinesByTag).containsKey(tag)) {
                    Polyline existing = (Polyline) ((HashMap) polylinesByTag).get(tag);
                    if (existing != null) {
                        existing.remove();
                    }
                    ((HashMap) polylinesByTag).remove(tag);
                }

                ((HashMap) polylinesByTag).put(tag, polyline);
                return;
            }

            List point = (List) iterator.next();
            LatLng latLng = new LatLng(((Number) point.get(0)).doubleValue(), ((Number) point.get(1)).doubleValue());
            options.add(latLng);
        }
    }

    /**
     * The loop only empties the lists and never changes the key set, so iterating keySet here
     * cannot fail. pathsByKey is cleared too, so getMarkerPassages returns empty lists afterwards.
     */
    public void clearMarkers() {
        Set<String> keys = ((HashMap) markersByTag).keySet();
        for (String key : keys) {
            removeMarkers(key);
        }

        ((HashMap) markersByTag).clear();
        HashMap pathsDict = (HashMap) pathsByKey;
        pathsDict.clear();
    }

    /**
     * The list is emptied but the tag stays in the map, and addMarkers later reuses that list. An
     * unknown tag does nothing.
     */
    public void removeMarkers(String tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");

        HashMap markersDict = (HashMap) markersByTag;
        if (markersDict.containsKey(tag)) {
            Object obj = markersDict.get(tag);
            Intrinsics.checkNotNull(obj);
            List<Marker> removed = (List<Marker>) obj;

            for (Marker m : removed) {
                m.remove();
            }

            removed.clear();
        }
    }

    /**
     * Each endpoint is handled on its own. Nulling the field makes a repeated call a no-op.
     */
    public void removeEndpointMarkers() {
        Marker primera = (Marker) originMarker;
        if (primera != null) {
            Intrinsics.checkNotNull(primera);
            primera.remove();
            originMarker = null;
        }

        Marker segunda = (Marker) destinationMarker;
        if (segunda != null) {
            Intrinsics.checkNotNull(segunda);
            segunda.remove();
            destinationMarker = null;
        }
    }

    /**
     * An unknown tag does nothing.
     */
    public void removePolyline(String tag) {
        HashMap dict = (HashMap) polylinesByTag;
        if (dict.containsKey(tag)) {
            Polyline existing = (Polyline) dict.get(tag);
            if (existing != null) {
                existing.remove();
            }
            dict.remove(tag);
        }
    }

    public void clearPolylines() {
        HashMap dict = (HashMap) polylinesByTag;
        Iterator iterator = dict.values().iterator();

        while (iterator.hasNext()) {
            Polyline polyline = (Polyline) iterator.next();
            polyline.remove();
        }

        dict.clear();
    }

    /**
     * Tags are tried in the order "8", "9", "5", "3". If a position has passages under several of
     * them, only the first match is returned. The returned list is the stored one, so changing it
     * changes the stored data. A miss returns a new empty list, never null.
     */
    public List getMarkerPassages(Marker marker) {
        LatLng target = marker.getPosition();
        Intrinsics.checkNotNullExpressionValue(target, "getPosition(...)");

        PositionKey key = new PositionKey();
        key.position = target;

        // primer intento: tag "8"
        key.tag = "8";
        if (((HashMap) pathsByKey).containsKey(key)) {
            Object obj = ((HashMap) pathsByKey).get(key);
            Intrinsics.checkNotNull(obj);
            return (List) obj;
        }

        // segundo intento: tag "9"
        key.tag = "9";
        if (((HashMap) pathsByKey).containsKey(key)) {
            Object obj = ((HashMap) pathsByKey).get(key);
            Intrinsics.checkNotNull(obj);
            return (List) obj;
        }

        // tercer intento: tag "5"
        key.tag = "5";
        if (((HashMap) pathsByKey).containsKey(key)) {
            Object obj = ((HashMap) pathsByKey).get(key);
            Intrinsics.checkNotNull(obj);
            return (List) obj;
        }

        // último intento: tag "3" o lista nueva si nada encontrado
        key.tag = "3";
        List result;
        if (((HashMap) pathsByKey).containsKey(key)) {
            Object obj = ((HashMap) pathsByKey).get(key);
            Intrinsics.checkNotNull(obj);
            result = (List) obj;
        } else {
            result = new ArrayList();
        }

        return result;
    }
    public void setPendingPosition(double... value) {
        Intrinsics.checkNotNullParameter(value, "latLng");
        // Only exactly two values, latitude then longitude, are accepted. Any other length leaves
        // pendingPosition unchanged.
        if (value.length == 2) {
            double lat = value[0];
            double lng = value[1];
            pendingPosition = new LatLng(lat, lng);
        }
    }
    /**
     * Works on the destinationMarker slot. The previous marker is removed even when nothing is
     * pending, and in that case the field keeps its old reference.
     */
    public void showDestinationMarker() {
        // quitar el marker anterior
        Marker segunda = (Marker) destinationMarker;
        if (segunda != null) {
            segunda.remove();
        }

        // si no está inicializado, salir
        if ((LatLng) pendingPosition == null) {
            return;
        }

        // se pone el marker en la posición pendiente
        MarkerOptions util = new MarkerOptions();
        Object position = pendingPosition;
        Intrinsics.checkNotNull(position);
        util.position((LatLng) position);

        // icono desde resources
        Context ctx = (Context) context;
        Intrinsics.checkNotNullParameter(ctx, "context");
        // The icon is the drawable redrawn as a mutable ARGB_8888 copy and scaled to a 40 dp
        // square.
        int size = (int) WidgetUtils.dpToPx(40);
        Bitmap base = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.marker_destination);
        Bitmap mutable = base.copy(Bitmap.Config.ARGB_8888, true);
        Bitmap scaled = Bitmap.createScaledBitmap(mutable, size, size, true);
        Intrinsics.checkNotNullExpressionValue(scaled, "createScaledBitmap(...)");
        util.icon(BitmapDescriptorFactory.fromBitmap(scaled));

        long now = SystemClock.elapsedRealtime();
        util.zIndex((float) now);

        destinationMarker = ((GoogleMap) map).addMarker(util);

        // poner null
        pendingPosition = null;
    }
    /**
     * Works on the originMarker slot and follows the same rules as showDestinationMarker.
     */
    public void showOriginMarker() {
        // quitar el marker anterior
        Marker principal = (Marker) originMarker;
        if (principal != null) {
            principal.remove();
        }

        // si no esta inicializado, salimos
        if ((LatLng) pendingPosition == null) {
            return;
        }

        // Construir MarkerOptions
        MarkerOptions util = new MarkerOptions();
        Object posicion = pendingPosition;
        Intrinsics.checkNotNull(posicion);
        util.position((LatLng) posicion);

        // Icono desde el drawable
        Context ctx = (Context) context;
        Intrinsics.checkNotNullParameter(ctx, "context");
        int size = (int) WidgetUtils.dpToPx(40);
        Bitmap base = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.marker_origin);
        Bitmap mutable = base.copy(Bitmap.Config.ARGB_8888, true);
        Bitmap scaled = Bitmap.createScaledBitmap(mutable, size, size, true);
        Intrinsics.checkNotNullExpressionValue(scaled, "createScaledBitmap(...)");
        util.icon(BitmapDescriptorFactory.fromBitmap(scaled));

        long now = SystemClock.elapsedRealtime();
        util.zIndex((float) now);

        // Añadir al mapa y guardar referencia
        originMarker = ((GoogleMap) map).addMarker(util);

        // poner null
        pendingPosition = null;
    }
    /** The passages under a marker, as MapBaseFragment names it. */
    public List markerItems(Marker marker) {
        return getMarkerPassages(marker);
    }

    /** Markers of a tag, by position, as MapMarkerListener reads them. */
    public HashMap getMarkers() {
        return (HashMap) pathsByKey;
    }

    /** Removes a tag's markers and its polyline. */
    public void clearLayer(String tag) {
        removeMarkers(tag);
        removePolyline(tag);
    }

    public void addPolyline(AbstractList path, String tag, int color, float width) {
        drawPolyline(path, tag, color, width);
    }

    public void clearPolylines(String tag) {
        removePolyline(tag);
    }
}
