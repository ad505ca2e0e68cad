/*
 * Background job that refreshes one widget. It reads the widget id and action from its input data,
 * fetches a state through DialogUtils.fetchState, saves it and redraws the widget. Loading-image
 * requests arriving within a minute of the last refresh are dropped, and that time is a single
 * static field shared by every widget. The job reports success only when a non-null state was
 * saved.
 */
package com.lorlanix.stm.appwidget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.util.Log;

import androidx.work.ListenableWorker.Result;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

import unnamed.WidgetState;
import unnamed.DialogUtils;
import unnamed.WidgetStateStore;
import unnamed.WidgetUtils;

public final class WidgetUpdateWorker extends Worker {

    public WidgetUpdateWorker(Context context, WorkerParameters workerParams) {
         super(context, workerParams);
    }

    @Override
    public final Result doWork() {
        boolean success = false;
        Object handle = this.getInputData().getKeyValueMap().get("WIDGET_ID_PARAM");
        // A missing key or a non-Integer value leaves the id at 0, so the job returns failure
        // without doing anything.
        int widgetId = handle instanceof Integer ? (Integer) handle : WidgetProvider.INVALID_WIDGET_ID;
        String action = this.getInputData().getString("ACTION_PARAM");
        Context appContext = this.getApplicationContext();
        if (widgetId != WidgetProvider.INVALID_WIDGET_ID) {
            Date now = (Calendar.getInstance()).getTime();
            // Whole minutes are compared by integer division: 59,999 ms since the last refresh
            // gives 0 and is skipped, while 60,000 ms gives 1 and proceeds.
            Date lastUpdate;

            // Loading-image refreshes within a minute of the previous update are skipped
            if ("com.lorlanix.stm.actions.UPDATE_ACTION_LOADING_IMAGE".equals(action) &&
                (lastUpdate = DialogUtils.lastUpdateTime) != null &&
                    (now.getTime() - lastUpdate.getTime()) / 60000L < 1L) {

                        // Level 3 is Log.DEBUG. A skipped refresh returns failure.
                        if (Log.isLoggable("WidgetUpdater", 3)) {
                            Log.d("WidgetUpdater", "ignoring refresh too close...");
                        }
            } else {
                // The time is stamped before the fetch, so a failed or empty fetch still holds off
                // loading-image requests for a minute.
                DialogUtils.lastUpdateTime = now;
                WidgetUtils.showUpdatingState(appContext, widgetId);
                // True for the system update broadcast and the refresh and loading-image actions;
                // FORCE_UPDATE_ACTION or a null action passes false.
                boolean isUserPressedUpdate = "android.appwidget.action.APPWIDGET_UPDATE".equals(action) ||
                "com.lorlanix.stm.actions.UPDATE_ACTION_REFRESH_BUTTON".equals(action) ||
                "com.lorlanix.stm.actions.UPDATE_ACTION_LOADING_IMAGE".equals(action);

                WidgetUtils.showUpdatingState(appContext, widgetId);

                try {
                    WidgetState state = DialogUtils.fetchState(widgetId, isUserPressedUpdate);
                    // A null state or an IOException leaves success false, so nothing is saved; an
                    // IOException redraws the widget from its stored state.
                    if (state != null) {
                        WidgetStateStore.saveState(state);
                        success = true;
                    }
                } catch (IOException e) {
                    Log.w("WidgetUpdater", "fetching widget state failed", e);
                    WidgetUtils.drawWidget(widgetId, AppWidgetManager.getInstance(appContext), appContext);
                }
            }
        }

        if (success) {
            AppWidgetManager widgetManager = AppWidgetManager.getInstance(this.getApplicationContext());
            Context context = this.getApplicationContext();
            WidgetUtils.drawWidget(widgetId, widgetManager, context);
        }

        Result result = success ? Result.success() : Result.failure();
        return result;

    }
}
