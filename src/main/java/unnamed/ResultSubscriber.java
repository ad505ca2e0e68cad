/*
 * Rx observer that handles three unrelated results, selected by kind, and casts target to match.
 * Kind 0 updates an AboutActivity's server-status button and message from a monitors response;
 * kind 1 matches realtime buses to a MapBaseFragment's direct results and refreshes the map and
 * list; any other kind turns a bus line list into the widget options list, stores it and shows it.
 * Errors reset the status button only for kind 0, and completion changes no UI. The target must be
 * the type its kind expects, or the casts throw ClassCastException.
 */
package unnamed;

import android.view.View;
import com.lorlanix.stm.mvd.databinding.MapFragmentBinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.SparseArray;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorlanix.stm.about.AboutActivity;
import com.lorlanix.stm.appwidget.WidgetOptionsActivity;
import com.lorlanix.stm.common.models.immREST.BusLine;
import com.lorlanix.stm.common.models.immREST.BusLineList;
import com.lorlanix.stm.common.models.realtime.RTBus;
import com.lorlanix.stm.common.models.stats.GetMonitorsResponse;
import com.lorlanix.stm.common.models.stats.Monitor;
import com.lorlanix.stm.mvd.R;
import com.lorlanix.stm.mvd.databinding.ActivityAboutBinding;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.reactivex.observers.DisposableObserver;
import kotlin.jvm.internal.Intrinsics;
import mbanje.kurt.fabbutton.FabButton;

public final class ResultSubscriber extends DisposableObserver {
    /**
     * 0 for the about screen, 1 for the map fragment, any other value for the widget options
     * screen.
     */
    public final int kind;
    public final Object target;

    public ResultSubscriber(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onError(Throwable t) {
        Intrinsics.checkNotNullParameter(t, "e");
        switch (this.kind) {
            case 0:
                AboutActivity activity = (AboutActivity) this.target;
                ActivityAboutBinding aboutBinding = activity.binding;
                // binding is checked like a lateinit property: if it is still null, this throws
                // instead of continuing, and it is re-read and re-checked before each use.
                if (aboutBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // On failure the spinner stops, the refresh icon comes back and the button takes
                // the undefined color, so the status reads as unknown.
                aboutBinding.fabServerStatus.showProgress(false);
                ActivityAboutBinding iconBinding = activity.binding;
                if (iconBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                FabButton fabButton = iconBinding.fabServerStatus;
                Drawable refreshDrawable = activity.refreshIcon;
                fabButton.setIcon(refreshDrawable, refreshDrawable);
                ActivityAboutBinding colorBinding = activity.binding;
                if (colorBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                int undefinedColor = ContextCompat.getColor(activity, R.color.server_status_undefined_color);
                colorBinding.fabServerStatus.setColor(undefinedColor);
                return;
            case 1:
                return;
            default:
                ((WidgetOptionsActivity) this.target).getClass();
                return;
        }
    }

    @Override
    public final void onNext(Object obj) {
        switch (this.kind) {
            case 0:
                GetMonitorsResponse getMonitorsResponse = (GetMonitorsResponse) obj;
                Intrinsics.checkNotNullParameter(getMonitorsResponse, "getMonitorsResponse");
                AboutActivity activity = (AboutActivity) this.target;
                ActivityAboutBinding aboutBinding = activity.binding;
                if (aboutBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Progress stops for every response, even when stat is not "ok" or the status
                // matches neither branch below.
                aboutBinding.fabServerStatus.showProgress(false);
                if (Intrinsics.areEqual(getMonitorsResponse.getStat(), "ok")) {
                    List<Monitor> monitors = getMonitorsResponse.getMonitors();
                    // Only the first monitor's status is used, so the list must hold at least one
                    // entry.
                    int status = monitors.get(0).getStatus();
                    // Status 8 or 9 (seems down, down) shows the error color, text and clear icon.
                    // Status 2 shows the ok color, text and check icon. Any other status leaves
                    // the view as it was.
                    if (status == 8 || status == 9) {
                        ActivityAboutBinding backgroundBinding = activity.binding;
                        if (backgroundBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The same error color paints both the message background and the button.
                        int errorColor = ContextCompat.getColor(activity, R.color.server_status_error_color);
                        backgroundBinding.serverStatusMessage.setBackgroundColor(errorColor);
                        ActivityAboutBinding textBinding = activity.binding;
                        if (textBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        textBinding.serverStatusMessage.setText(activity.getText(R.string.status_error_text));
                        ActivityAboutBinding colorBinding = activity.binding;
                        if (colorBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        int errorFabColor = ContextCompat.getColor(activity, R.color.server_status_error_color);
                        colorBinding.fabServerStatus.setColor(errorFabColor);
                        ActivityAboutBinding iconBinding = activity.binding;
                        if (iconBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        FabButton fabButton = iconBinding.fabServerStatus;
                        Drawable clearDrawable = activity.clearIcon;
                        fabButton.setIcon(clearDrawable, clearDrawable);
                    } else if (status == 2) {
                        ActivityAboutBinding backgroundBinding = activity.binding;
                        if (backgroundBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        int okColor = ContextCompat.getColor(activity, R.color.server_status_ok_color);
                        backgroundBinding.serverStatusMessage.setBackgroundColor(okColor);
                        ActivityAboutBinding textBinding = activity.binding;
                        if (textBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        textBinding.serverStatusMessage.setText(activity.getText(R.string.status_ok_text));
                        ActivityAboutBinding colorBinding = activity.binding;
                        if (colorBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        int okFabColor = ContextCompat.getColor(activity, R.color.server_status_ok_color);
                        colorBinding.fabServerStatus.setColor(okFabColor);
                        ActivityAboutBinding iconBinding = activity.binding;
                        if (iconBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        FabButton fabButton2 = iconBinding.fabServerStatus;
                        Drawable checkDrawable = activity.checkIcon;
                        fabButton2.setIcon(checkDrawable, checkDrawable);
                    }
                }
                return;
            case 1:
                List<? extends RTBus> list = (List) obj;
                Intrinsics.checkNotNullParameter(list, "list");
                MapBaseFragment mapFragment = (MapBaseFragment) this.target;
                // The layer named "13" is cleared and every item's mEta is reset first, so buses
                // from an earlier update do not carry over.
                mapFragment.clearMapLayer("13");
                ArrayList directs = mapFragment.directs;
                int count = directs.size();
                for (int i = 0; i < count; i++) {
                    Object item = directs.get(i);
                    Intrinsics.checkNotNullExpressionValue(item, "get(...)");
                    ((DirectResultListItem) item).mEta = null;
                }
                // An empty list leaves every mEta null, hides the FAB and only refreshes the list.
                if (!list.isEmpty()) {
                    // Groups buses by variante in arrival order; for example, buses with variante
                    // 5, 7, 5 give {5: [b1, b3], 7: [b2]}.
                    SparseArray busesByVariante = new SparseArray();
                    Iterator<? extends RTBus> it = list.iterator();
                    while (it.hasNext()) {
                        RTBus bus = (RTBus) it.next();
                        int variante = bus.getVariante();
                        if (busesByVariante.get(variante) == null) {
                            busesByVariante.put(variante, new ArrayList());
                        }
                        ((ArrayList) busesByVariante.get(variante)).add(bus);
                    }
                    ComparatorByDistance comparatorByDistance = new ComparatorByDistance(1);
                    // For each variante of an item that has buses, the minimum bus under
                    // comparatorByDistance is kept only if its ETA is strictly lower than the
                    // item's current best, or lower than MAX_VALUE when there is none. For
                    // example, with variantes [5, 7] whose picked buses have ETA 300 and 120,
                    // variante 5 sets mEta (300 < MAX_VALUE), then 7 replaces it (120 < 300).
                    for (int i = 0; i < count; i++) {
                        Object item = directs.get(i);
                        Intrinsics.checkNotNullExpressionValue(item, "get(...)");
                        DirectResultListItem directResultListItem = (DirectResultListItem) item;
                        ArrayList variantes = directResultListItem.variantes;
                        int variantesCount = variantes.size();
                        for (int j = 0; j < variantesCount; j++) {
                            int intValue = ((Number) variantes.get(j)).intValue();
                            ArrayList buses = (ArrayList) busesByVariante.get(intValue);
                            if (buses != null) {
                                RTBus current = directResultListItem.mEta;
                                int eta = current != null ? current.getEta() : Integer.MAX_VALUE;
                                // pick the lowest bus according to the comparator
                                Iterator busIterator = buses.iterator();
                                // Each list in the map received a bus when it was created, so this
                                // first next() always has an element.
                                Object best = busIterator.next();
                                while (busIterator.hasNext()) {
                                    Object candidate = busIterator.next();
                                    // A candidate replaces best only when strictly smaller, so
                                    // ties keep the earlier bus.
                                    if (comparatorByDistance.compare(best, candidate) > 0) {
                                        best = candidate;
                                    }
                                }
                                RTBus bestBus = (RTBus) best;
                                if (bestBus.getEta() < eta) {
                                    directResultListItem.mEta = bestBus;
                                } else {
                                    // Equal ETAs also land here because the test above is strict;
                                    // the message is logged only when the MapFragment tag allows
                                    // level 3 (DEBUG).
                                    String str = "variante " + intValue + " descartado " + bestBus.getEta() + " >= " + eta;
                                    Intrinsics.checkNotNullParameter(str, "message");
                                    if (Log.isLoggable("MapFragment", 3)) {
                                        Log.d("MapFragment", str);
                                    }
                                }
                            }
                        }
                    }
                    for (int i = 0; i < count; i++) {
                        Object item = directs.get(i);
                        Intrinsics.checkNotNullExpressionValue(item, "get(...)");
                        // Each item's chosen bus, possibly null, goes to the map only after
                        // matching has finished for every item.
                        mapFragment.showRealtimeBus(((DirectResultListItem) item).mEta);
                    }
                    String busesText = busesByVariante.toString();
                    Intrinsics.checkNotNullExpressionValue(busesText, "toString(...)");
                    if (Log.isLoggable("MapFragment", 3)) {
                        Log.d("MapFragment", busesText);
                    }
                    for (int i = 0; i < count; i++) {
                        Object item = directs.get(i);
                        Intrinsics.checkNotNullExpressionValue(item, "get(...)");
                        DirectResultListItem resultItem = (DirectResultListItem) item;
                        // Items left without a bus are logged with their description, at debug
                        // level only.
                        if (resultItem.mEta == null) {
                            String message = "ETA NOT FOUND " + resultItem.describe();
                            Intrinsics.checkNotNullParameter(message, "message");
                            if (Log.isLoggable("MapFragment", 3)) {
                                Log.d("MapFragment", message);
                            }
                        }
                    }
                    // The FAB is shown and enabled only when there are at least two direct items;
                    // with one item its state stays as it was.
                    if (count > 1) {
                        MapFragmentBinding visibleBinding = mapFragment.binding;
                        Intrinsics.checkNotNull(visibleBinding);
                        ((FloatingActionButton) visibleBinding.content.fab).setVisibility(View.VISIBLE);
                        MapFragmentBinding enabledBinding = mapFragment.binding;
                        Intrinsics.checkNotNull(enabledBinding);
                        ((FloatingActionButton) enabledBinding.content.fab).setEnabled(true);
                    }
                } else {
                    MapFragmentBinding hiddenBinding = mapFragment.binding;
                    Intrinsics.checkNotNull(hiddenBinding);
                    ((FloatingActionButton) hiddenBinding.content.fab).setVisibility(View.GONE);
                }
                MapFragmentBinding panelBinding = mapFragment.binding;
                Intrinsics.checkNotNull(panelBinding);
                // The adapter may be unset; when present, it rebinds all rows so the new mEta
                // values appear.
                RecyclerView.Adapter adapter = panelBinding.recyclerView.getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                return;
            default:
                BusLineList busLineList = (BusLineList) obj;
                Intrinsics.checkNotNullParameter(busLineList, "busLineList");
                WidgetOptionsActivity widgetActivity = (WidgetOptionsActivity) this.target;
                // Each bus line becomes a BusLine2 with its description and code, flagged false; a
                // null lineas gives an empty list, and a null code throws.
                ArrayList lines = new ArrayList();
                List<BusLine> lineas = busLineList.getLineas();
                if (lineas != null) {
                    for (BusLine busLine : lineas) {
                        String descripcion = busLine.getDescripcion();
                        String codigo = busLine.getCodigo();
                        Intrinsics.checkNotNull(codigo);
                        lines.add(new BusLine2(descripcion, codigo, false));
                    }
                }
                // Only a non-empty list gets the all_lines entry at index 0, with code "-50" and
                // flag true, and is stored on the widget state and saved; an empty list still goes
                // to showLines.
                if (!lines.isEmpty()) {
                    String allLinesValue = widgetActivity.getString(R.string.all_lines);
                    Intrinsics.checkNotNullExpressionValue(allLinesValue, "getString(...)");
                    lines.add(0, new BusLine2(allLinesValue, "-50", true));
                    WidgetState widgetState = widgetActivity.widgetState;
                    if (widgetState == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("ws");
                        throw null;
                    }
                    widgetState.setLines(lines);
                    Context context = WidgetStateStore.context;
                    WidgetState savedState = widgetActivity.widgetState;
                    if (savedState == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("ws");
                        throw null;
                    }
                    // saveState receives the same state object that setLines just updated, so the
                    // saved copy includes the new lines.
                    WidgetStateStore.saveState(savedState);
                }
                widgetActivity.showLines(lines);
                return;
        }
    }

    private final void release() {
    }

    private final void cancelPending() {
    }

    @Override
    public final void onComplete() {
        // Completion needs no UI change for any kind; the default branch only dereferences the
        // target.
        switch (this.kind) {
            case 0:
                return;
            case 1:
                return;
            default:
                ((WidgetOptionsActivity) this.target).getClass();
                return;
        }
    }
}
