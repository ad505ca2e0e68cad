/*
 * Holds the state behind a map of live buses. It keeps a one-slot shared flow for bus updates, a
 * fixed company list sorted once at construction, a lock and job slot for polling, and a
 * foreground flag set by the lifecycle callbacks. buildBusMarkers turns a list of RTBus into
 * BusMarker entries, each pairing a bus with a marker drawn as a dot labelled with its line.
 */
package com.lorlanix.stm.inter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.lorlanix.stm.common.models.realtime.RTBus;
import com.lorlanix.stm.mvd.R;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;
import unnamed.BusMarker;
import unnamed.CompanyEntry;
import unnamed.ComparatorById;
import unnamed.ComponentFactory;

public final class InterViewModel extends ViewModel implements DefaultLifecycleObserver {

    /** One poll at a time (ViewModelStarter). */
    public final Mutex lock = MutexKt.Mutex(false);
    /** The polling that ViewModelStarter started, if any. */
    public Job polling;
    /**
     * True between onResume and onPause of the owner this observer is attached to, and false
     * before the first resume.
     */
    public boolean inForeground;
    /**
     * Replays the latest value to new collectors and buffers one more value; when both slots are
     * full the oldest is dropped, so emitting never suspends.
     */
    public final MutableSharedFlow busUpdates;
    /**
     * Same flow object as busUpdates, not a copy, so both names see the same emissions.
     */
    public final MutableSharedFlow busUpdatesAlias;
    public final List companies;

    public InterViewModel() {
        BufferOverflow overflow = BufferOverflow.DROP_OLDEST;
        this.busUpdates = SharedFlowKt.MutableSharedFlow(1, 1, overflow);
        this.busUpdatesAlias = this.busUpdates;
        // Builds a new sorted list of fifteen entries once; the order comes from ComparatorById,
        // not from the array order written here.
        this.companies = CollectionsKt.sortedWith((Iterable) ArraysKt.asList(new CompanyEntry[]{new CompanyEntry("20", "COME"), new CompanyEntry("50", "CUTCSA"), new CompanyEntry("70", "UCOT"), new CompanyEntry("10", "COETC"), new CompanyEntry("13", "EMPRESA CASANOVA LIMITADA"), new CompanyEntry("18", "COPSA"), new CompanyEntry("29", "CITA"), new CompanyEntry("32", "SAN ANTONIO TRANSPORTE Y TURISMO"), new CompanyEntry("33", "C.O. DEL ESTE"), new CompanyEntry("35", "TALA-PANDO-MONTEVIDEO"), new CompanyEntry("36", "SOLFY SA"), new CompanyEntry("37", "TURIL SA"), new CompanyEntry("39", "ZEBALLOS HERMANOS"), new CompanyEntry("41", "RUTAS DEL NORTE"), new CompanyEntry("80", "COIT")}), new ComparatorById(6));
    }

    public static final ArrayList buildBusMarkers(InterViewModel interViewModel, Context context, List list) {
        ArrayList arrayList = new ArrayList();
        for (Object obj : (Iterable) list) {
            RTBus rTBus = (RTBus) obj;
            // Keeps only buses whose latitude and longitude are both below zero, so a bus at 0,0
            // or with either coordinate non-negative gets no marker. Example: -34.9, -56.2 passes;
            // 0.0, 0.0 does not.
            if (rTBus.getLat() < 0.0d && rTBus.getLng() < 0.0d) {
                arrayList.add(obj);
            }
        }
        // Sized to the filtered count so the list does not grow while markers are added.
        ArrayList markers = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        for (RTBus bus : (ArrayList<RTBus>) arrayList) {
            // A fresh dot bitmap is drawn for every bus, because each bus's line number is painted
            // onto its own copy.
            Bitmap createCircle = ComponentFactory.createDotBitmap(context, context.getResources().getDimensionPixelSize(R.dimen.rt_but_pin_size));
            // Unit 2 is scaled pixels, so the label is 12sp and follows the user's font scale.
            float textSize = TypedValue.applyDimension(2, 12.0f, context.getResources().getDisplayMetrics());
            Bitmap labeled = ComponentFactory.drawCenteredText(createCircle, bus.getLinea(), textSize);
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(new LatLng(bus.getLat(), bus.getLng()));
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(labeled));
            // Anchors the icon at its centre so the dot sits on the bus position rather than above
            // it.
            markerOptions.anchor(0.5f, 0.5f);
            markers.add(new BusMarker(markerOptions, bus));
        }
        return markers;
    }

    @Override
    public final void onCreate(LifecycleOwner lifecycleOwner) {
    }

    @Override
    public final void onStart(LifecycleOwner lifecycleOwner) {
    }

    @Override
    public final void onResume(LifecycleOwner lifecycleOwner) {
        this.inForeground = true;
    }

    @Override
    public final void onPause(LifecycleOwner lifecycleOwner) {
        this.inForeground = false;
    }

    @Override
    public final void onStop(LifecycleOwner lifecycleOwner) {
    }

    @Override
    public final void onDestroy(LifecycleOwner lifecycleOwner) {
    }
}
