/*
 * Shows the saved departure list for one home screen widget, identified by the appWidgetId extra
 * of the launching intent. onCreate binds the three required views, reads the id, and loads that
 * widget's WidgetState from WidgetStateStore. It then fills a title, a subtitle and a RecyclerView
 * from that state. A zero id or a missing saved state closes the screen and logs an analytics
 * event instead.
 */
package com.lorlanix.stm.appwidget;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.lorlanix.stm.mvd.R;
import com.lorlanix.stm.mvd.databinding.AppwidgetActivityTimetableBinding;

import java.util.Arrays;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import unnamed.Analytics2;
import unnamed.BaseActivity2;
import unnamed.ItemAdapter2;
import unnamed.KeyboardUtils;
import unnamed.WidgetState;
import unnamed.WidgetStateStore;

public final class TimetableListActivity extends BaseActivity2 {
    /**
     * Stays 0 when the intent has no extras, and 0 is treated as invalid.
     */
    public int appWidgetId;
    /**
     * Copied from the widget state and may be null, in which case the adapter is given an empty
     * list instead.
     */
    public List departures;
    public AppwidgetActivityTimetableBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.appwidget_activity_timetable, null, false);
        // id always holds the view about to be looked up, so the exception at the end names the
        // first one missing.
        int id = R.id.appwidget_state;
        TextView appwidgetState = (TextView) ViewBindings.findChildViewById(root, R.id.appwidget_state);
        if (appwidgetState != null) {
            id = R.id.appwidget_stop_description;
            TextView appwidgetStopDescription = (TextView) ViewBindings.findChildViewById(root, R.id.appwidget_stop_description);
            if (appwidgetStopDescription != null) {
                id = R.id.recyclerView;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, R.id.recyclerView);
                if (recyclerView != null) {
                    LinearLayout layout = (LinearLayout) root;
                    binding = new AppwidgetActivityTimetableBinding(layout, appwidgetState, appwidgetStopDescription, recyclerView);
                    Intrinsics.checkNotNullExpressionValue(layout, "getRoot(...)");
                    setContentView(layout);

                    BaseBundle extras = this.getIntent().getExtras();
                    if (extras != null) {
                        this.appWidgetId = extras.getInt("appWidgetId", 0);
                    }

                    int widgetId = appWidgetId;
                    if (widgetId == 0) {
                        // finish only schedules the activity to close, so the return below is what
                        // stops the rest of onCreate from running.
                        finish();
                        Analytics2.logEvent("invalid_appwidget_id");
                        return;
                    }
                    WidgetState state = WidgetStateStore.getState(widgetId);

                    if (state != null) {
                        // The subtitle joins three parts with spaces: the day_type entry at index
                        // getDayType, the since-time label, and the since time itself. A day type
                        // of 2 picks the third array entry, and a day type outside the array's
                        // range throws. Arrays.copyOf with length 3 just yields a same-length copy
                        // passed as the varargs.
                        String subtitleFormat = String.format("%s %s %s",
                                Arrays.copyOf(new Object[]{getResources()
                                .getStringArray(R.array.day_type)[state.getDayType()],
                                getString(R.string.appwidget_since_time), state.getSinceTime()}, 3));
                        AppwidgetActivityTimetableBinding display = binding;
                        if (display == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        display.titleView.setText(state.getDescription());
                        display = binding;
                        if (display == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        display.subtitleView.setText(subtitleFormat);

                        departures = state.getDepartures();

                        display = binding;
                        if (display == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // A RecyclerView lays out no rows without a layout manager;
                        // LinearLayoutManager defaults to a vertical list.
                        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                        display.listView.setLayoutManager(layoutManager);
                        display = binding;
                        if (display == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }

                        List departures_01 = departures;
                        // The empty-list fallback keeps the adapter's items non-null when the
                        // state has no departures.
                        List items = departures_01 == null ? CollectionsKt.emptyList() : departures_01;
                        ItemAdapter2 adapter = new ItemAdapter2(1);
                        adapter.items = items;
                        display.listView.setAdapter(adapter);
                    } else {
                        // There is no saved state for this id, so a toast explains why the screen
                        // closes at once.
                        KeyboardUtils.showToast(this, "Widget config not found");
                        finish();
                        Analytics2.logEvent("wo_config_not_found");
                    }
                    return;
                }
            }
        }

        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final String getScreenName() {
        return "widget_timetable_list_screen";
    }
}
