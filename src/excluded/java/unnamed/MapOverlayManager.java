/*
 * Builds string-keyed HashMaps of values read from settings, configuration, network and
 * playback-statistics objects held in Object-typed fields. buildExtendedParams starts from
 * buildBaseParams and adds keys that differ from the base ones, so the extended map keeps every
 * base entry. Both methods take a settings object from a Task when it has succeeded and otherwise
 * fall back to a static default. Three constructors fill the fields with different argument sets,
 * and the build methods work only when the fields hold the types they cast to.
 */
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

public final class MapOverlayManager implements zzfro {
    /**
     * The field is typed Object, so it holds an ad-library object or a view depending on the
     * constructor, and each method casts it back to the type it needs.
     */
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


    /**
     * This constructor stores views in the fields, for example a FloatingActionButton in map.
     * buildBaseParams casts map to zzfqi first, so both build methods throw ClassCastException on
     * an instance made here or by the next constructor.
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
     * Adds keys to the map from buildBaseParams. Its settings come from Task field d, while the
     * base method reads field e, so the two settings objects can differ.
     */
    public HashMap buildExtendedParams() {
        // parte de los parámetros base
        HashMap extendedParams = buildBaseParams();

        // obtener el modelo de ajustes (settings)
        Task settingsTask = ((zzfqi) this.map).d;
        // This static default stays in use when the Task is still pending or has failed.
        zzata settings2 = AdSettings.settings;
        if (settingsTask.isSuccessful()) {
            settings2 = (zzata) settingsTask.getResult();
        }

        extendedParams.put("gai", ((zzfpr) this.context).e());

        extendedParams.put("did", settings2.C0());

        // Stores one less than r0(), so 3 becomes 2.
        extendedParams.put("dst", settings2.r0() - 1);

        extendedParams.put("doo", settings2.o0());

        // tipo de red
        zzavi audioPlayer = (zzavi) this.polylinesByTag;
        // With no network object, the nt key is left out entirely rather than set to -1.
        if (audioPlayer != null) {
            Class<zzavi> lock = zzavi.class;
            long signal;
            // Locking on the zzavi class object serializes this read with any other code that
            // synchronizes on that class.
            synchronized (lock) {
                NetworkCapabilities net = audioPlayer.a;
                if (net != null) {
                    // The checks run in order, so a network reporting both the VPN and Wi-Fi
                    // transports yields 2. No capabilities, or none of the three transports,
                    // yields -1.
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
            extendedParams.put("nt", signal);
        }

        zzawo stats = (zzawo) this.originMarker;
        if (stats != null) {
            // vs is b minus a only while d is set, so a=1000 and b=1500 give 500. Otherwise vs is
            // -1.
            long duracionVideo = stats.d ? stats.b - stats.a : -1L;
            extendedParams.put("vs", duracionVideo);

            stats = (zzawo) this.originMarker;
            long framesVistos = stats.c;
            // Reading c also resets it to -1, so a second call with no write in between reports -1
            // for vf.
            stats.c = -1L;
            extendedParams.put("vf", framesVistos);
        }

        return extendedParams;
    }
    /**
     * Fills a new map from the config in context, a settings object and the optional objects.
     * pathsByKey must hold a non-null zzavy, or reading its field throws NullPointerException.
     */
    public HashMap buildBaseParams() {
        HashMap baseMap = new HashMap();

        Task settingsTask = ((zzfqi) this.map).e;

        // The fallback here is BaseAdSettings.settings, not the AdSettings default used by the
        // extended method.
        zzata settings = BaseAdSettings.settings;
        if (settingsTask.isSuccessful()) {
            settings = (zzata) settingsTask.getResult();
        }

        zzfpr config = (zzfpr) this.context;

        baseMap.put("v", config.c());
        baseMap.put("gms", config.d());
        baseMap.put("int", settings.D0());

        // B0() is called once per key, so the three att values come from three separate calls.
        baseMap.put("attts", settings.B0().F());

        baseMap.put("att", settings.B0().H());
        baseMap.put("attkid", settings.B0().I());

        baseMap.put("up", ((zzavy) this.pathsByKey).a);

        // A new Throwable captures its stack trace at construction, recording where this map was
        // built.
        baseMap.put("t", new Throwable());

        // When destinationMarker is null, none of these eight keys are added.
        zzawg aquaSettings = (zzawg) this.destinationMarker;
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
