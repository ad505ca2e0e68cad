/*
 * Adapts many small one-argument callbacks into a single Function1 class whose constant kind picks
 * which body invoke runs. The bodies fall into a few groups: error consumers, dialog listeners
 * that log analytics events, converters from Timed values to seconds, predicates that exclude one
 * data source from favourite lines, and mappers that turn estimated-arrival responses into Pasada
 * or RTBus lists. Each call casts its Object input to the type that its kind expects, so a caller
 * that passes the wrong type gets a ClassCastException. Any kind outside 0 to 28 falls to the
 * default branch, which sorts a list.
 */
package unnamed;

import android.util.Log;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.maps.model.LatLng;
import com.lorlanix.stm.common.models.DataSource;
import com.lorlanix.stm.common.models.FavoriteBusLine;
import com.lorlanix.stm.common.models.immREST.Pasada;
import com.lorlanix.stm.common.models.realtime.Feature;
import com.lorlanix.stm.common.models.realtime.NextETAResponse;
import com.lorlanix.stm.common.models.realtime.NextETAResponse2;
import com.lorlanix.stm.common.models.realtime.RTBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.schedulers.Timed;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class LambdaFunction implements Function1 {


    /**
     * Set once at construction and never changed, so a given instance always runs the same body of
     * invoke.
     */
    public final int kind;
    public LambdaFunction(int kind) {
        this.kind = kind;
    }



    /**
     * Casts input to the type the current kind expects, null-checks it in most branches with the
     * Kotlin Intrinsics helpers (which throw on null), and returns either a mapped value, a
     * Boolean for predicates, or Unit.INSTANCE for side-effect-only callbacks.
     */
    @Override
    public final Object invoke(final Object input) {
        // These locals are shared across branches because the switch declares them once; each
        // branch resets them before use.
        String message;

        double latitude;
        double longitude;



        // Each kind selects one of the lambda bodies sharing this class
        switch (kind) {
            case 0: {
                // The error is only null-checked and otherwise dropped, so a null throwable is the
                // only way this branch fails.
                Throwable throwable = (Throwable)input;
                Intrinsics.checkNotNull(throwable);
                return Unit.INSTANCE;
            }
            case 1: {
                String it = (String)input;
                Intrinsics.checkNotNullParameter(it, "it");
                // Removes leading and trailing whitespace, so "  12 " becomes "12"; an all-space
                // string becomes empty.
                return StringsKt.trim(it).toString();
            }
            case 2: {
                Intrinsics.checkNotNullParameter((MaterialDialog)input, "it");
                Analytics2.logEvent("bl_time_dismissed");
                return Unit.INSTANCE;
            }
            case 3: {
                Intrinsics.checkNotNullParameter((MaterialDialog)input, "it");
                Analytics2.logEvent("bl_time_cancelled");
                return Unit.INSTANCE;
            }
            case 4: {
                Timed it = (Timed)input;
                Intrinsics.checkNotNullParameter(it, "it");
                // Converts the stored time from its own unit with truncation, so 2500 milliseconds
                // yields 2.
                return (it.time(TimeUnit.SECONDS));
            }
            case 5: {
                Integer percent = (Integer)input;
                Intrinsics.checkNotNullParameter(percent, "it");
                // Only an exact 100 gives true, so 99 and any value above 100 both give false.
                return Boolean.valueOf(percent.intValue() == 100);
            }
            case 6: {
                MaterialDialog dialog = (MaterialDialog)input;
                Intrinsics.checkNotNullParameter(dialog, "it");
                Analytics2.logEvent("bs_time_dismissed");
                return Unit.INSTANCE;
            }
            case 7: {
                MaterialDialog dialog = (MaterialDialog)input;
                Intrinsics.checkNotNullParameter(dialog, "it");
                Analytics2.logEvent("bs_time_cancelled");
                return Unit.INSTANCE;
            }
            case 8: {
                MaterialDialog dialog = (MaterialDialog)input;
                Intrinsics.checkNotNullParameter(dialog, "it");
                Analytics2.logEvent("bs_lines_dismissed");
                return Unit.INSTANCE;
            }
            case 9: {
                MaterialDialog dialog = (MaterialDialog)input;
                Intrinsics.checkNotNullParameter(dialog, "it");
                Analytics2.logEvent("bs_daytype_dismissed");
                return Unit.INSTANCE;
            }
            case 10: {
                // Unlike the other Timed branches there is no null check here, so a null input
                // fails with a NullPointerException on the method call.
                return ((Timed)input).time(TimeUnit.SECONDS);
            }
            case 11: {
                FavoriteBusLine line = (FavoriteBusLine)input;
                Intrinsics.checkNotNullParameter(line, "it");
                // Returns the line unchanged, which makes this an identity mapping.
                return line;
            }
            case 12: {
                FavoriteBusLine line = (FavoriteBusLine)input;
                Intrinsics.checkNotNullParameter(line, "it");
                // Works as a filter predicate: it keeps every line except those whose source is
                // IMM_WEB, and the COME, CUTCSA, UCOT and COETC branches below follow the same
                // pattern for their own source.
                return Boolean.valueOf(line.getDataSource() != DataSource.IMM_WEB);
            }
            case 13: {
                Intrinsics.checkNotNullParameter((MaterialDialog)input, "it");
                Analytics2.logEvent("lines_daytype_dismissed");
                return Unit.INSTANCE;
            }
            case 14: {
                Intrinsics.checkNotNullParameter((MaterialDialog)input, "it");
                Analytics2.logEvent("lines_edit_dialog_dismissed");
                return Unit.INSTANCE;
            }
            case 15: {
                FavoriteBusLine line = (FavoriteBusLine)input;
                Intrinsics.checkNotNullParameter(line, "it");
                return Boolean.valueOf(line.getDataSource() != DataSource.COME_WEB);
            }
            case 16: {
                FavoriteBusLine line = (FavoriteBusLine)input;
                Intrinsics.checkNotNullParameter(line, "it");
                return Boolean.valueOf(line.getDataSource() != DataSource.CUTCSA_WEB);
            }
            case 17: {
                FavoriteBusLine line = (FavoriteBusLine)input;
                Intrinsics.checkNotNullParameter(line, "it");
                return Boolean.valueOf(line.getDataSource() != DataSource.UCOT_WEB);
            }
            case 18:
            {
                FavoriteBusLine line = (FavoriteBusLine)input;
                Intrinsics.checkNotNullParameter(line, "it");
                return Boolean.valueOf(line.getDataSource() != DataSource.COETC_WEB);
            }
            case 19:
            {
                FavoriteBusLine line = (FavoriteBusLine)input;
                Intrinsics.checkNotNullParameter(line, "it");
                return line.toString();
            }
            case 20: {
                // Same as kind 0: the throwable is checked for null and then ignored.
                Intrinsics.checkNotNull((Throwable)input);
                return Unit.INSTANCE;
            }
            case 21: {
                Intrinsics.checkNotNull((Throwable)input);
                return Unit.INSTANCE;
            }
            case 22: {
                Timed it = (Timed)input;
                Intrinsics.checkNotNullParameter(it, "it");
                return (it.time(TimeUnit.SECONDS));
            }
            case 23: {
                Timed timed = (Timed)input;
                Intrinsics.checkNotNullParameter(timed, "it");
                return timed.time(TimeUnit.SECONDS);
            }
            case 24: {
                BusPassage passage = (BusPassage)input;
                Intrinsics.checkNotNull(passage);
                // Line "A" with destination "B" gives "A:B". A null part is rendered by Java as
                // the text "null".
                return passage.line + ":" + passage.endpointInfo;
            }
            case 25: {
                List value = (List)input;
                Intrinsics.checkNotNullParameter(value, "it");
                // The whole list is turned into text up front; it is only written to the debug log
                // when that tag is loggable at level 3, which is Log.DEBUG.
                message = value.toString();
                Intrinsics.checkNotNullParameter(message, "message");
                if (Log.isLoggable("getNextStopETA", 3)) {
                    Log.d("getNextStopETA", message);
                }
                ArrayList<Pasada> passages = new ArrayList<>();
                {
                    for (NextETAResponse2 nextETAResponse2 : (Iterable<NextETAResponse2>)value) {
                        // Missing coordinates leave the position at 0.0, 0.0 instead of skipping
                        // the entry.
                        latitude = 0.0;
                        longitude = 0.0;
                        if (nextETAResponse2.getCoordinates() != null) {
                            // The coordinates array is read as longitude at index 0 and latitude
                            // at index 1, so [-56.1, -34.9] gives latitude -34.9 and longitude
                            // -56.1.
                            latitude = nextETAResponse2.getCoordinates()[1];
                            longitude = nextETAResponse2.getCoordinates()[0];
                        }
                        Pasada pasada = new Pasada(nextETAResponse2.getHora(), nextETAResponse2.getHoraDesc(), nextETAResponse2.getReal(), nextETAResponse2.getAccesibilidad(), nextETAResponse2.getMinutos(), nextETAResponse2.getLinea(), nextETAResponse2.getDestino(), nextETAResponse2.getDia_anterior());
                        // Real-time entries without a valid position are dropped
                        if (nextETAResponse2.getReal() && !GeoUtils.isValid(latitude, longitude)) {
                            pasada = null;
                        }
                        if (pasada != null) {
                            passages.add(pasada);
                        }
                    }
                }
                // Returns a read-only copy; an empty input list gives an empty result.
                return CollectionsKt.toList(passages);
            }
            case 26: {
                List value2 = (List)input;
                Intrinsics.checkNotNullParameter(value2, "it");
                message = value2.toString();
                Intrinsics.checkNotNullParameter(message, "message");
                if (Log.isLoggable("getNextStopETAx", 3)) {
                    Log.d("getNextStopETAx", message);
                }
                ArrayList<RTBus> buses = new ArrayList<>();
                {
                    for (NextETAResponse2 nextETAResponse2x : (Iterable<NextETAResponse2>)value2) {
                        latitude = 0.0;
                        longitude = 0.0;
                        if (nextETAResponse2x.getCoordinates() != null) {
                            latitude = nextETAResponse2x.getCoordinates()[1];
                            longitude = nextETAResponse2x.getCoordinates()[0];
                        }
                        RTBus rtBus = new RTBus();
                        // The response gives minutes but the ETA is stored in seconds, so 4
                        // minutes becomes 240.
                        rtBus.setEta$Application_freeRelease(nextETAResponse2x.getMinutos() * 60);
                        rtBus.setLat$Application_freeRelease(latitude);
                        rtBus.setLng$Application_freeRelease(longitude);
                        rtBus.setLinea(nextETAResponse2x.getLinea());
                        rtBus.setHoraDesc(nextETAResponse2x.getHoraDesc());
                        // A variant string that is not a plain integer throws
                        // NumberFormatException out of invoke, so the whole list is lost instead
                        // of one entry.
                        rtBus.setVariante$Application_freeRelease(Integer.parseInt(nextETAResponse2x.getVariante()));
                        rtBus.setDestino(nextETAResponse2x.getDestino());
                        rtBus.setAccesibilidad(nextETAResponse2x.getAccesibilidad());
                        rtBus.setReal(nextETAResponse2x.getReal());
                        // Real-time entries without a valid position are dropped
                        if (nextETAResponse2x.getReal() && !GeoUtils.isValid(latitude, longitude)) {
                            rtBus = null;
                        }
                        if (rtBus != null) {
                            buses.add(rtBus);
                        }
                    }
                }
                return CollectionsKt.toList(buses);
            }
            case 27: {
                NextETAResponse response = (NextETAResponse)input;
                Intrinsics.checkNotNullParameter(response, "nextETAResponse");
                ArrayList<RTBus> buses = new ArrayList<>();
                // A null feature list yields an empty result instead of failing.
                List<Feature> features = response.getFeatures();
                if (features != null) {
                    for (Feature feature : features) {
                        // Each feature is converted in its own try block, so a feature the RTBus
                        // constructor rejects is skipped and the rest are still returned.
                        try {
                            RTBus rtBus = new RTBus(feature);
                            // Every feature-built bus is checked for position, whether or not it
                            // is real-time, unlike kinds 25 and 26.
                            if (GeoUtils.isValid(rtBus.getLat(), rtBus.getLng())) {
                                buses.add(rtBus);
                            }
                            else {
                                final String format = String.format("ignoring rtbus lat=%f lng=%f", Arrays.copyOf(new Object[] { rtBus.getLat(), rtBus.getLng() }, 2));
                            }
                        }
                        catch (Exception e) {
                            Intrinsics.checkNotNullParameter(feature.toString(), "message");
                        }
                    }
                }
                // Unlike kinds 25 and 26, this returns the working ArrayList itself instead of a
                // read-only copy.
                return buses;
            }
            case 28: {
                BusPassage passage = (BusPassage)input;
                Intrinsics.checkNotNull(passage);
                latitude = passage.getLatitude();
                longitude = passage.getLongitude();
                // Maps a passage to a map position by reading its latitude and longitude getters
                // in that order.
                return new LatLng(latitude, longitude);
            }
            default: {
                // Any kind not matched above arrives here, and every element of the list must be
                // Comparable with the others or the sort throws ClassCastException.
                List theList = (List)input;
                Intrinsics.checkNotNullParameter(theList, "it");
                Iterable iterable = theList;
                List sorted;
                if (iterable instanceof Collection) {
                    Collection collection = (Collection)iterable;
                    // Lists of zero or one element need no sorting and are just copied.
                    if (collection.size() <= 1) {
                        sorted = CollectionsKt.toList(iterable);
                    } else {
                        Comparable[] comparables = (Comparable[])collection.toArray(new Comparable[0]);
                        Intrinsics.checkNotNullParameter(comparables, "<this>");
                        if (comparables.length > 1) {
                            // Sorts a copy in natural order, so [3, 1, 2] becomes [1, 2, 3] and
                            // the caller's list is left as it was; a null element makes the sort
                            // throw.
                            Arrays.sort(comparables);
                        }
                        // The sorted array is wrapped as a list, so the result has fixed size and
                        // cannot grow or shrink.
                        sorted = ArraysKt.asList(comparables);
                    }
                } else {
                    sorted = CollectionsKt.toMutableList(iterable);
                    // This branch copies into a mutable list and sorts it in place, giving the
                    // same ascending order as the array branch.
                    if (((ArrayList)sorted).size() > 1) {
                        Collections.sort(sorted);
                    }
                }
                return sorted;
            }
        }
    }

    /**
     * Stores only kind, so instances made with either constructor behave the same.
     */
    public LambdaFunction(int kind, GeoUtils geoUtils) {
        this.kind = kind;
    }
}
