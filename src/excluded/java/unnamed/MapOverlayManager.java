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
import com.google.android.gms.internal.ads.zzata;
import com.google.android.gms.internal.ads.zzavi;
import com.google.android.gms.internal.ads.zzavy;
import com.google.android.gms.internal.ads.zzawg;
import com.google.android.gms.internal.ads.zzawo;
import com.google.android.gms.internal.ads.zzfpr;
import com.google.android.gms.internal.ads.zzfqi;
import com.google.android.gms.internal.ads.zzfro;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lorlanix.stm.mvd.R;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;
import androidx.viewbinding.ViewBindings;
import com.google.android.gms.tasks.Task;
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
public final class MapOverlayManager implements zzfro {
    public final Object context;
    public final Object map;
    public final Object markersByTag;
    public final Object pathsByKey;
    public final Object polylinesByTag;

    public Object originMarker;
    public Object destinationMarker;
    public Object pendingPosition;

    public MapOverlayManager(Object context, Object map, Object markersByTag, Object pathsByKey, Object polylinesByTag, Object originMarker, Object destinationMarker, Object pendingPosition) {
        this.context = context;
        this.map = map;
        this.markersByTag = markersByTag;
        this.pathsByKey = pathsByKey;
        this.polylinesByTag = polylinesByTag;
        this.originMarker = originMarker;
        this.destinationMarker = destinationMarker;
        this.pendingPosition = pendingPosition;
    }

    // Static inflater
    public static MapOverlayManager inflate(LayoutInflater inflater, ViewGroup root) {
        View view = inflater.inflate(R.layout.map_listitem_direct_result, root, false);
        int id = R.id.accessibilityImageView;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.clock;
            FloatingActionButton clock = (FloatingActionButton) ViewBindings.findChildViewById(view, id);
            if (clock != null) {
                id = R.id.eta;
                TextView eta = (TextView) ViewBindings.findChildViewById(view, id);
                if (eta != null) {
                    id = R.id.line;
                    TextView line = (TextView) ViewBindings.findChildViewById(view, id);
                    if (line != null) {
                        id = R.id.pathButton;
                        FloatingActionButton pathButton = (FloatingActionButton) ViewBindings.findChildViewById(view, id);
                        if (pathButton != null) {
                            id = R.id.to;
                            TextView to = (TextView) ViewBindings.findChildViewById(view, id);
                            if (to != null) {
                                id = R.id.visiblePathView;
                                View visiblePath = ViewBindings.findChildViewById(view, id);
                                if (visiblePath != null) {
                                    // Positional: the root frame goes into context, and the seven
                                    // children fill the remaining slots in declaration order.
                                    return new MapOverlayManager((FrameLayout) view, imageView, clock, eta, line, pathButton, to, visiblePath);
                                }
                            }
                        }
                    }
                }
            }
        }
        // id is reassigned before each lookup, so at this point it still holds the view that was
        // missing, and the message names that resource.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Views are stored out of declaration order: recyclerView goes into context, primaryButton
     * into map, shimmer into pendingPosition, and so on.
     */
    public MapOverlayManager(FloatingActionButton primaryButton, LinearLayout container, MaterialProgressBar progressBar, View divider, Button actionButton, FloatingActionButton secondaryButton, RecyclerView recyclerView, ShimmerFrameLayout shimmer) {
        this.map = primaryButton;
        this.markersByTag = container;
        this.pathsByKey = progressBar;
        this.polylinesByTag = divider;
        this.originMarker = actionButton;
        this.destinationMarker = secondaryButton;
        this.context = recyclerView;
        this.pendingPosition = shimmer;
    }

    /**
     * The root layout is not stored. recyclerView goes into context and the toolbar into
     * pendingPosition.
     */
    public MapOverlayManager(CoordinatorLayout root, RecyclerView recyclerView, TextInputEditText firstInput, TextInputLayout firstInputLayout, ProgressWheel progressWheel, TabLayout tabs, TextInputEditText secondInput, TextInputLayout secondInputLayout, Toolbar toolbar) {
        this.context = recyclerView;
        this.map = firstInput;
        this.pathsByKey = firstInputLayout;
        this.originMarker = progressWheel;
        this.destinationMarker = tabs;
        this.markersByTag = secondInput;
        this.polylinesByTag = secondInputLayout;
        this.pendingPosition = toolbar;
    }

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
         LatLng latLng = new LatLng(pasada.latitude(), pasada.longitude());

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
             Collections.sort(ids, new IndexedComparator(8));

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
         marker.position(new LatLng(primerPasada.latitude(), primerPasada.longitude()));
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
    public void showOriginMarker() {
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
        Bitmap base = BitmapFactory.decodeResource(ctx.getResources(), 2131230934);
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
     * Works on the originMarker slot and follows the same rules as showOriginMarker.
     */
    public void showDestinationMarker() {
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
        Bitmap base = BitmapFactory.decodeResource(ctx.getResources(), 2131230936);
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
    /**
     * Starts from the base map and adds to it. It reads the d task, while the base builder reads
     * e. A task that is pending or failed is not successful, so AdSettings.settings is used
     * instead.
     */
    public HashMap buildExtendedParams() {
        // parte de los parámetros base
        HashMap extendedParams = buildBaseParams();

        // obtener el modelo de ajustes (settings)
        Task settingsTask = ((zzfqi) this.map).d;
        zzata settings2 = AdSettings.settings;
        if (settingsTask.isSuccessful()) {
            settings2 = (zzata) settingsTask.getResult();
        }

        extendedParams.put("gai", ((zzfpr) this.context).e());

        extendedParams.put("did", settings2.C0());

        // The stored value minus one. For example, r0() returning 3 yields 2.
        extendedParams.put("dst", settings2.r0() - 1);

        extendedParams.put("doo", settings2.o0());

        // tipo de red
        zzavi audioPlayer = (zzavi) this.polylinesByTag;
        if (audioPlayer != null) {
            Class<zzavi> lock = zzavi.class;
            long signal;
            // Locking on zzavi.class shares the lock with any other code that locks that class.
            // VPN is tested first, so a VPN over Wi-Fi reports 2. No capabilities, or no known
            // transport, gives -1.
            synchronized (lock) {
                NetworkCapabilities net = audioPlayer.a;
                if (net != null) {
                    if (net.hasTransport(4)) {
                        signal = 2L; // VPN
                    } else if (audioPlayer.a.hasTransport(1)) {
                        signal = 1L; // WiFi
                    } else if (audioPlayer.a.hasTransport(0)) {
                        signal = 0L; // Celular
                    } else {
                        signal = -1L;
                    }
                } else {
                    signal = -1L;
                }
            }
            // The "nt" key is absent when polylinesByTag is null.
            extendedParams.put("nt", signal);
        }

        zzawo stats = (zzawo) this.originMarker;
        if (stats != null) {
            // b - a is used only when d is true, otherwise -1.
            long duracionVideo = stats.d ? stats.b - stats.a : -1L;
            extendedParams.put("vs", duracionVideo);

            stats = (zzawo) this.originMarker;
            long framesVistos = stats.c;
            // c is reset after reading, so a second call before it is set again reports -1.
            stats.c = -1L;
            extendedParams.put("vf", framesVistos);
        }

        return extendedParams;
    }
    /**
     * Falls back to BaseAdSettings.settings until the e task has succeeded.
     */
    public HashMap buildBaseParams() {
        HashMap baseMap = new HashMap();

        Task settingsTask = ((zzfqi) this.map).e;

        zzata settings = BaseAdSettings.settings;
        if (settingsTask.isSuccessful()) {
            settings = (zzata) settingsTask.getResult();
        }

        zzfpr config = (zzfpr) this.context;

        baseMap.put("v", config.c());
        baseMap.put("gms", config.d());
        baseMap.put("int", settings.D0());

        baseMap.put("attts", settings.B0().F());

        baseMap.put("att", settings.B0().H());
        baseMap.put("attkid", settings.B0().I());

        baseMap.put("up", ((zzavy) this.pathsByKey).a);

        // The Throwable captures the stack trace of the caller at build time.
        baseMap.put("t", new Throwable());

        zzawg aquaSettings = (zzawg) this.destinationMarker;
        // The eight "t…" keys are absent when destinationMarker is null.
        if (aquaSettings != null) {
            baseMap.put("tcq", aquaSettings.a);
            baseMap.put("tpq", aquaSettings.b);
            baseMap.put("tcv", aquaSettings.c);
            baseMap.put("tpv", aquaSettings.d);
            baseMap.put("tchv", aquaSettings.e);
            baseMap.put("tphv", aquaSettings.f);
            baseMap.put("tcc", aquaSettings.g);
            baseMap.put("tpc", aquaSettings.h);
        }

        return baseMap;
    }

}
