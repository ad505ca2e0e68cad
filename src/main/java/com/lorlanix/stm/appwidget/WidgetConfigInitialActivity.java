/*
 * Sets up a newly placed widget by sending the user to AddStopMapActivity to pick a stop, then
 * saving a fresh WidgetState for that stop and today's day type. onCreate marks the result as
 * canceled and launches the picker with request code 15. onActivityResult then saves the state,
 * returns the widget id as a successful result, and enqueues a widget update with the force-update
 * action.
 */
package com.lorlanix.stm.appwidget;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;

import com.lorlanix.stm.stops.AddStopMapActivity;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

import unnamed.Analytics2;
import unnamed.BaseActivity2;
import unnamed.WidgetState;
import unnamed.WidgetStateStore;
import unnamed.WidgetUtils;

/**
 * The configuration screen for the [WidgetProvider] AppWidget.
 */
public final class WidgetConfigInitialActivity extends BaseActivity2 {

    /**
     * Read from the launching intent; 0 means no valid id was supplied.
     */
    public int appWidgetId;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 15 matches the request code used in onCreate; results for any other code are ignored,
        // and the screen stays open.
        if (requestCode == 15) {
            if (resultCode == -1 && data != null) {
                // -1 is the default when no stop was returned, so the check below accepts 0 and
                // any positive id.
                int stopId = data.getIntExtra("STOP_ID", -1);
                if (stopId > -1) {
                    Context storeContext = WidgetStateStore.context;
                    // Any existing state for this widget is removed before the new one is saved,
                    // so only the freshly chosen stop remains.
                    if (WidgetStateStore.getState(appWidgetId) != null) {
                        WidgetStateStore.removeWidget(appWidgetId);
                    }

                    WidgetState state = new WidgetState(appWidgetId);
                    // 7 is Calendar.DAY_OF_WEEK, whose values run from 1 for Sunday to 7 for
                    // Saturday.
                    int dayOfWeek = Calendar.getInstance().get(7);
                    // Sunday maps to 2, Saturday to 1, any other day to 0
                    int value = 1;
                    if (dayOfWeek != 1) {
                        if (dayOfWeek != 7) {
                            value = 0;
                        }
                    } else {
                        value = 2;
                    }
                    state.setDayType(value);
                    state.setStopId(stopId);
                    WidgetStateStore.saveState(state);

                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("appWidgetId", appWidgetId);
                    // -1 is RESULT_OK, and the extra carries the same widget id back to the host.
                    setResult(-1, resultIntent);

                    int widgetId = appWidgetId;
                    Context applicationContext = getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                    WidgetUtils.enqueueWidgetUpdate(
                        widgetId,
                        applicationContext,
                        "com.lorlanix.stm.actions.FORCE_UPDATE_ACTION"
                    );
                }
            }
            // Reached for every result of request 15, so a canceled pick closes with the
            // RESULT_CANCELED set in onCreate.
            this.finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0 is RESULT_CANCELED. It is set first so that backing out at any point leaves the widget
        // unconfigured.
        setResult(0);
        BaseBundle extras = this.getIntent().getExtras();
        if (extras != null) {
            appWidgetId = extras.getInt("appWidgetId", 0);
        }

        if (appWidgetId == 0) {
            finish();
            Analytics2.logEvent("invalid_appwidget_id");
        } else {
            startActivityForResult(new Intent(this, AddStopMapActivity.class), 15);
        }
    }

    @Override
    public final String getScreenName() {
        return "widget_initial_config_screen";
    }
}
