/*
 * Runs one of several map-screen reactions on a MapBaseFragment, chosen by the id fixed at
 * construction; invoke casts value to the type that id expects. Bus-path search is split in two:
 * id 0 loads all paths from the local database once, filters them by the typed text and returns an
 * Observable holding the filtered list and its diff, and id 1 applies that result to the adapter
 * and the search field's error state. The other ids open timetables, move panels, draw transfer or
 * walking routes, collect routes or report errors, and return Unit. onItemSelected simply forwards
 * to invoke.
 */
package unnamed;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.lorlanix.stm.mvd.databinding.MapFragmentBinding;

import com.google.common.base.Optional;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DiffUtil;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.lorlanix.stm.common.models.BusPathInfo;
import com.lorlanix.stm.common.models.realtime.RTBus;
import com.lorlanix.stm.mvd.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import io.reactivex.Observable;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/** Callback de camino. */
public final class BusPathCallback implements Function1 {
    /**
     * Selects the branch of invoke. It also fixes the expected type of value: 0 CharSequence, 1
     * FilterResult, 2-4 BusPassage, 5 SelectionItem, 6 TransshipmentResult, 7 BusPathInfo, 8
     * RTBus, 9 List, 10 Outcome, any other id Throwable.
     */
    public final int id;
    /**
     * Branches read and change this fragment's fields: searchBusPathAdapter, binding, mapManager,
     * mainLooperHandler and pendingRoutes.
     */
    public final MapBaseFragment fragment;

    public BusPathCallback(MapBaseFragment fragment, int i) {
        this.id = i;
        this.fragment = fragment;
    }

    /** A direct trip's row was selected (DirectResultAdapter's long-click listener, id 5). */
    public final void onItemSelected(Object item) {
        invoke(item);
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.id) {
            case 0: {
                MapBaseFragment mapFragment = this.fragment;
                CharSequence charSequence = (CharSequence) value;
                Intrinsics.checkNotNullParameter(mapFragment, "this$0");
                Intrinsics.checkNotNullParameter(charSequence, "charSequence");
                SearchBusPathAdapter searchBusPathAdapter = mapFragment.searchBusPathAdapter;
                if (searchBusPathAdapter == null) {
                    // The Intrinsics call always throws, so throw null only marks the branch as
                    // ending; the same pattern recurs wherever searchBusPathAdapter or
                    // mainLooperHandler is read.
                    Intrinsics.throwUninitializedPropertyAccessException("searchBusPathRecyclerViewAdapter");
                    throw null;
                }
                // Paths come from the database only while allPaths is empty, so later keystrokes
                // reuse the loaded list; if the query yields nothing, allPaths stays empty and the
                // load is tried again on the next call.
                if (searchBusPathAdapter.allPaths.isEmpty()) {
                    Context context = mapFragment.requireContext();
                    StmDatabaseHelper database = new StmDatabaseHelper(context);
                    ArrayList loadedPaths = new ArrayList();
                    try {
                        // Without the database file no query runs, and allPaths is set to an empty
                        // list.
                        if (database.hasDatabaseFile()) {
                            SQLiteDatabase stmDatabase = database.getDatabase();
                            Intrinsics.checkNotNull(stmDatabase);
                            // Joins each stop's variant to its line description and looks up
                            // origin and destination names through two aliases of destinos_nom;
                            // DISTINCT removes repeated combinations of the four columns, and rows
                            // come ordered by line description.
                            Cursor cursor = stmDatabase.rawQuery("select DISTINCT paradas.[COD_VARIAN], destinos.[DESC_LINEA], dn1.[NOM] as ORIGEN, dn2.[NOM] AS DESTINO from paradas, destinos, destinos_nom dn1, destinos_nom dn2 where paradas.[COD_VARIAN] = destinos.[COD_VARIAN]  and dn2.[COD] = destinos.[COD_DESTIN]  and dn1.[COD] = destinos.[COD_ORIGEN] order by destinos.[DESC_LINEA]", null);
                            // The count check keeps the do-while from reading a row from an empty
                            // cursor.
                            if (cursor.getCount() > 0) {
                                cursor.moveToFirst();
                                do {
                                    int codLinea = cursor.getInt(0);
                                    String descLinea = cursor.getString(1);
                                    String origen = cursor.getString(2);
                                    String destino = cursor.getString(3);
                                    Intrinsics.checkNotNull(descLinea);
                                    Intrinsics.checkNotNull(origen);
                                    Intrinsics.checkNotNull(destino);
                                    loadedPaths.add(new BusPathInfo(codLinea, descLinea, origen, destino));
                                } while (cursor.moveToNext());
                            }
                            cursor.close();
                        }
                    } catch (Exception e) {
                        // read errors keep whatever paths were loaded so far
                    }
                    database.close();
                    SearchBusPathAdapter loadedAdapter = mapFragment.searchBusPathAdapter;
                    if (loadedAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("searchBusPathRecyclerViewAdapter");
                        throw null;
                    }
                    loadedAdapter.allPaths = loadedPaths;
                }
                SearchBusPathAdapter filterAdapter = mapFragment.searchBusPathAdapter;
                if (filterAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("searchBusPathRecyclerViewAdapter");
                    throw null;
                }
                FilterResult result;
                // The old list, the filtered list and the diff are all produced while holding the
                // adapter's monitor.
                synchronized (filterAdapter) {
                    ArrayList<BusPathInfo> oldItems = filterAdapter.displayedPaths;
                    ArrayList<BusPathInfo> newItems = new ArrayList<>();
                    // A null or empty query shows every path, unsorted, in database order.
                    if (TextUtils.isEmpty(charSequence)) {
                        newItems.addAll(filterAdapter.allPaths);
                    } else {
                        // The query is upper-cased but contains runs with ignoreCase false, so a
                        // path matches only where its toString holds that upper-case text: typing
                        // centro finds CENTRO but not Centro.
                        String query = String.valueOf(charSequence).toUpperCase();
                        Intrinsics.checkNotNullExpressionValue(query, "toUpperCase(...)");
                        for (BusPathInfo item : filterAdapter.allPaths) {
                            if (StringsKt.contains(item.toString(), query, false)) {
                                newItems.add(item);
                            }
                        }
                        CollectionsKt.sortWith(newItems, new SortComparator(1, query));
                    }
                    // Each diff starts from the list displayed at this moment, so case 1 has to
                    // apply one result before the next filter reads displayedPaths.
                    DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new BusDiffCallback(oldItems, newItems));
                    result = new FilterResult(newItems, diffResult);
                }
                // Returned as a one-item Observable; case 1 is the branch that takes a
                // FilterResult and applies it.
                return Observable.just(result);
            }
            case 1: {
                FilterResult filterResult = (FilterResult) value;
                MapBaseFragment mapFragment = this.fragment;
                Intrinsics.checkNotNullParameter(mapFragment, "this$0");
                SearchBusPathAdapter targetAdapter = mapFragment.searchBusPathAdapter;
                if (targetAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("searchBusPathRecyclerViewAdapter");
                    throw null;
                }
                // displayedPaths is replaced before dispatchUpdatesTo because the adapter must
                // already report the new list when DiffUtil's notifications reach it.
                Intrinsics.checkNotNullParameter(filterResult.items, "newData");
                targetAdapter.displayedPaths = filterResult.items;
                SearchBusPathAdapter notifiedAdapter = mapFragment.searchBusPathAdapter;
                if (notifiedAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("searchBusPathRecyclerViewAdapter");
                    throw null;
                }
                filterResult.diffResult.dispatchUpdatesTo(notifiedAdapter);
                SearchBusPathAdapter checkedAdapter = mapFragment.searchBusPathAdapter;
                if (checkedAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("searchBusPathRecyclerViewAdapter");
                    throw null;
                }
                // No match turns on the not-found error under the search field; any match clears
                // an earlier error and switches error display off.
                if (checkedAdapter.displayedPaths.size() == 0) {
                    MapFragmentBinding binding = mapFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    ((TextInputLayout) binding.searchSection.inputLayout).setErrorEnabled(true);
                    MapFragmentBinding errorBinding = mapFragment.binding;
                    Intrinsics.checkNotNull(errorBinding);
                    ((TextInputLayout) errorBinding.searchSection.inputLayout).setError(mapFragment.getString(R.string.map_message_error_busline_not_found));
                    return Unit.INSTANCE;
                }
                MapFragmentBinding clearBinding = mapFragment.binding;
                Intrinsics.checkNotNull(clearBinding);
                ((TextInputLayout) clearBinding.searchSection.inputLayout).setError(null);
                MapFragmentBinding disableBinding = mapFragment.binding;
                Intrinsics.checkNotNull(disableBinding);
                ((TextInputLayout) disableBinding.searchSection.inputLayout).setErrorEnabled(false);
                return Unit.INSTANCE;
            }
            case 2: {
                // Cases 2 and 4 behave the same: they open the timetable for the passage's stop
                // and line.
                BusPassage pasada = (BusPassage) value;
                MapBaseFragment mapFragment = this.fragment;
                Intrinsics.checkNotNullParameter(mapFragment, "this$0");
                Intrinsics.checkNotNullParameter(pasada, "pasada");
                mapFragment.openBusStopTimetable(pasada.stopId, pasada.line);
                return Unit.INSTANCE;
            }
            case 3: {
                BusPassage pasada = (BusPassage) value;
                MapBaseFragment mapFragment = this.fragment;
                Intrinsics.checkNotNullParameter(mapFragment, "this$0");
                Intrinsics.checkNotNullParameter(pasada, "pasada");
                // Most selection branches first remove the markers tagged "3"; whenever mapManager
                // is null, map calls are skipped and the rest of the branch still runs.
                MapOverlayManager mapOverlayManager = mapFragment.mapManager;
                if (mapOverlayManager != null) {
                    mapOverlayManager.removeMarkers("3");
                }
                // The panel is chosen from the passage's variant, not its line.
                mapFragment.setPanelState(pasada.variant);
                return Unit.INSTANCE;
            }
            case 4: {
                BusPassage pasada = (BusPassage) value;
                MapBaseFragment mapFragment = this.fragment;
                Intrinsics.checkNotNullParameter(mapFragment, "this$0");
                Intrinsics.checkNotNullParameter(pasada, "pasada");
                mapFragment.openBusStopTimetable(pasada.stopId, pasada.line);
                return Unit.INSTANCE;
            }
            case 5: {
                SelectionItem selectionItem = (SelectionItem) value;
                MapBaseFragment mapFragment = this.fragment;
                Intrinsics.checkNotNullParameter(mapFragment, "this$0");
                Intrinsics.checkNotNullParameter(selectionItem, "directResult");
                MapOverlayManager mapOverlayManager = mapFragment.mapManager;
                if (mapOverlayManager != null) {
                    mapOverlayManager.removeMarkers("3");
                }
                mapFragment.showStopList(selectionItem);
                return Unit.INSTANCE;
            }
            case 6: {
                TransshipmentResult transshipmentResult = (TransshipmentResult) value;
                MapBaseFragment mapFragment = this.fragment;
                Intrinsics.checkNotNullParameter(mapFragment, "this$0");
                Intrinsics.checkNotNullParameter(transshipmentResult, "transshipmentResult");
                MapOverlayManager mapOverlayManager = mapFragment.mapManager;
                if (mapOverlayManager != null) {
                    mapOverlayManager.removeMarkers("3");
                }
                // Each leg's passages become [latitude, longitude] lists; collectionSizeOrDefault
                // only presizes the list, taking 10 when the source is not a Collection.
                ArrayList<BusPassage> pasadas1 = transshipmentResult.firstLegPoints;
                Intrinsics.checkNotNull(pasadas1);
                int firstLegSize = CollectionsKt.collectionSizeOrDefault(pasadas1, 10);
                ArrayList firstLegCoordinates = new ArrayList(firstLegSize);
                for (BusPassage busPassage : pasadas1) {
                    firstLegCoordinates.add(CollectionsKt.listOf(new Double[]{Double.valueOf(busPassage.getLatitude()), Double.valueOf(busPassage.getLongitude())}));
                }
                ArrayList points1 = new ArrayList(firstLegCoordinates);
                ArrayList<BusPassage> pasadas2 = transshipmentResult.secondLegPoints;
                Intrinsics.checkNotNull(pasadas2);
                int secondLegSize = CollectionsKt.collectionSizeOrDefault(pasadas2, 10);
                ArrayList secondLegCoordinates = new ArrayList(secondLegSize);
                for (BusPassage busPassage : pasadas2) {
                    secondLegCoordinates.add(CollectionsKt.listOf(new Double[]{Double.valueOf(busPassage.getLatitude()), Double.valueOf(busPassage.getLongitude())}));
                }
                ArrayList points2 = new ArrayList(secondLegCoordinates);
                // Old markers and the polylines tagged "6" and "7" are removed before drawing, so
                // a repeated result replaces the route instead of stacking on it.
                MapOverlayManager clearOverlay = mapFragment.mapManager;
                if (clearOverlay != null) {
                    clearOverlay.clearMarkers();
                }
                MapOverlayManager firstLegClearOverlay = mapFragment.mapManager;
                if (firstLegClearOverlay != null) {
                    firstLegClearOverlay.removePolyline("6");
                }
                MapOverlayManager secondLegClearOverlay = mapFragment.mapManager;
                if (secondLegClearOverlay != null) {
                    secondLegClearOverlay.removePolyline("7");
                }
                mapFragment.clearMarkers();
                MapOverlayManager firstLegOverlay = mapFragment.mapManager;
                if (firstLegOverlay != null) {
                    // Both legs are drawn five times screenDensity wide, each in its own color.
                    firstLegOverlay.drawPolyline(points1, "6", ContextCompat.getColor(mapFragment.requireContext(), R.color.map_path_comb1), mapFragment.screenDensity * 5);
                }
                MapOverlayManager secondLegOverlay = mapFragment.mapManager;
                if (secondLegOverlay != null) {
                    secondLegOverlay.drawPolyline(points2, "7", ContextCompat.getColor(mapFragment.requireContext(), R.color.map_path_comb2), mapFragment.screenDensity * 5);
                }
                // allPoints holds both legs plus origin and destination: legs of 3 and 4 passages
                // give 3 + 4 + 2 = 9 pairs for showPasadas.
                List concat = CollectionsKt.plus((Collection) points1, (Iterable) points2);
                ArrayList allPoints = new ArrayList(concat);
                LatLng origin = transshipmentResult.origin;
                allPoints.add(CollectionsKt.listOf(new Double[]{Double.valueOf(origin.latitude), Double.valueOf(origin.longitude)}));
                LatLng destination = transshipmentResult.destination;
                allPoints.add(CollectionsKt.listOf(new Double[]{Double.valueOf(destination.latitude), Double.valueOf(destination.longitude)}));
                mapFragment.showPasadas(allPoints);
                // Markers go in three groups under their own tags: both leg markers under "5", the
                // boarding marker under "9" and the transfer marker under "8".
                ArrayList transferMarkers = new ArrayList();
                ArrayList boardingMarkers = new ArrayList();
                ArrayList legMarkers = new ArrayList();
                transferMarkers.add(transshipmentResult.transferMarker);
                boardingMarkers.add(transshipmentResult.boardingMarker);
                legMarkers.add(transshipmentResult.firstLegMarker);
                legMarkers.add(transshipmentResult.secondLegMarker);
                MapOverlayManager legMarkersOverlay = mapFragment.mapManager;
                if (legMarkersOverlay != null) {
                    legMarkersOverlay.addMarkers(legMarkers, null, "5");
                }
                MapOverlayManager boardingOverlay = mapFragment.mapManager;
                if (boardingOverlay != null) {
                    boardingOverlay.addMarkers(boardingMarkers, null, "9");
                }
                MapOverlayManager transferOverlay = mapFragment.mapManager;
                if (transferOverlay != null) {
                    transferOverlay.addMarkers(transferMarkers, null, "8");
                }
                return Unit.INSTANCE;
            }
            case 7: {
                BusPathInfo busPathInfo = (BusPathInfo) value;
                MapBaseFragment mapFragment = this.fragment;
                Intrinsics.checkNotNullParameter(mapFragment, "this$0");
                Intrinsics.checkNotNullParameter(busPathInfo, "data");
                MapOverlayManager mapOverlayManager = mapFragment.mapManager;
                if (mapOverlayManager != null) {
                    mapOverlayManager.removeMarkers("3");
                }
                // i is the post delay in milliseconds: 0 when the panel is already anchored, 200
                // when this call anchors it first.
                int i = 0;
                MapFragmentBinding binding = mapFragment.binding;
                Intrinsics.checkNotNull(binding);
                if (binding.panelLayout.getPanelState() != SlidingUpPanelLayout.PanelState.ANCHORED) {
                    MapFragmentBinding anchorBinding = mapFragment.binding;
                    Intrinsics.checkNotNull(anchorBinding);
                    anchorBinding.panelLayout.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
                    i = 200;
                }
                // A missing mainLooperHandler throws instead of being skipped, unlike the null
                // checks on mapManager.
                Handler handler = mapFragment.mainLooperHandler;
                if (handler != null) {
                    handler.postDelayed(new ShowPathRunnable(mapFragment, 10, busPathInfo), (long) i);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mainLooperHandler");
                throw null;
            }
            case 8: {
                RTBus rtBus = (RTBus) value;
                MapBaseFragment mapFragment = this.fragment;
                Intrinsics.checkNotNullParameter(mapFragment, "this$0");
                Intrinsics.checkNotNullParameter(rtBus, "rtBus");
                MapOverlayManager mapOverlayManager = mapFragment.mapManager;
                if (mapOverlayManager != null) {
                    mapOverlayManager.removeMarkers("3");
                }
                // The panel follows the bus's variant, and the real-time bottom sheet is then set
                // half expanded.
                mapFragment.setPanelState(rtBus.getVariante());
                mapFragment.getRtBottomSheet().setState(BottomSheetBehavior.STATE_HALF_EXPANDED);
                return Unit.INSTANCE;
            }
            case 9: {
                List busRouteStops = (List) value;
                MapBaseFragment mapFragment = this.fragment;
                Intrinsics.checkNotNullParameter(mapFragment, "this$0");
                // Each call appends to pendingRoutes without clearing what earlier calls added.
                mapFragment.pendingRoutes.addAll((Collection) busRouteStops);
                return Unit.INSTANCE;
            }
            case 10: {
                Optional outcome = (Optional) value;
                MapBaseFragment mapFragment = this.fragment;
                Intrinsics.checkNotNullParameter(mapFragment, "this$0");
                // The loading dialog is dismissed first, whether or not a path came back.
                mapFragment.dismissLoadingDialog();
                if (!outcome.isPresent()) {
                    FragmentActivity activity = mapFragment.requireActivity();
                    View contentView = mapFragment.requireActivity().findViewById(android.R.id.content);
                    Intrinsics.checkNotNullExpressionValue(contentView, "findViewById(...)");
                    // An empty result shows a fixed error snackbar over the activity's content
                    // view.
                    ComponentFactory.showErrorSnackbar(activity, contentView, "Camino no encontrado");
                } else {
                    DirectionsResult directionsResult = (DirectionsResult) outcome.get();
                    // Drawing is skipped when the fragment is no longer added or the result is
                    // null, and the map stays as it is.
                    if (mapFragment.isAdded() && directionsResult != null) {
                        ArrayList<LatLng> latLngPasadas = directionsResult.points;
                        int pointCount = CollectionsKt.collectionSizeOrDefault(latLngPasadas, 10);
                        ArrayList coordinates = new ArrayList(pointCount);
                        for (LatLng point : latLngPasadas) {
                            coordinates.add(CollectionsKt.listOf(new Double[]{Double.valueOf(point.latitude), Double.valueOf(point.longitude)}));
                        }
                        LinkedList points = new LinkedList(coordinates);
                        MapOverlayManager removeOverlay = mapFragment.mapManager;
                        if (removeOverlay != null) {
                            // An earlier walking polyline tagged "10" is removed before the new
                            // one is drawn.
                            removeOverlay.removePolyline("10");
                        }
                        MapOverlayManager drawOverlay = mapFragment.mapManager;
                        if (drawOverlay != null) {
                            drawOverlay.drawPolyline(points, "10", ContextCompat.getColor(mapFragment.requireContext(), R.color.map_walking_path_color), mapFragment.screenDensity * 5);
                        }
                        mapFragment.showPasadas(points);
                        Snackbar.make(mapFragment.requireActivity().findViewById(android.R.id.content), MessageFormat.format("{0} ({1})\n{2}", new Object[]{directionsResult.durationText, directionsResult.distanceText, directionsResult.copyrights}), 0).show();
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                // Any id outside 0 to 10, negative ones included, lands here and treats value as a
                // Throwable.
                Throwable it = (Throwable) value;
                MapBaseFragment mapFragment = this.fragment;
                Intrinsics.checkNotNullParameter(mapFragment, "this$0");
                mapFragment.dismissLoadingDialog();
                String message = it.getMessage();
                // A Throwable without a message only dismisses the dialog; no snackbar appears.
                if (message != null) {
                    FragmentActivity activity = mapFragment.requireActivity();
                    View contentView = mapFragment.requireActivity().findViewById(android.R.id.content);
                    Intrinsics.checkNotNullExpressionValue(contentView, "findViewById(...)");
                    ComponentFactory.showErrorSnackbar(activity, contentView, message);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
