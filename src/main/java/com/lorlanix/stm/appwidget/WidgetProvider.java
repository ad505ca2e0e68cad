/*
 * Receives widget broadcasts and passes the work on. The three custom update actions, when they
 * carry a widget id, are queued through WidgetUtils.enqueueWidgetUpdate together with the action
 * name. Everything else goes to the default AppWidgetProvider handling, which calls onUpdate and
 * onDeleted. onUpdate redraws each listed widget, and onDeleted drops the stored state of each
 * removed widget.
 */
package com.lorlanix.stm.appwidget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import unnamed.WidgetStateStore;
import unnamed.WidgetUtils;

public final class WidgetProvider extends AppWidgetProvider {
    /**
     * 0 marks a missing widget id; the options screen and the update worker compare against it
     * too.
     */
    public static final int INVALID_WIDGET_ID = 0;

    @Override
    public void onReceive(Context context,
        Intent intent) {

        String action = intent.getAction();

        if (action == null) {
            super.onReceive(context, intent);
        } else {
            switch (action) {
                case "com.lorlanix.stm.actions.FORCE_UPDATE_ACTION":
                case "com.lorlanix.stm.actions.UPDATE_ACTION_LOADING_IMAGE":
                case "com.lorlanix.stm.actions.UPDATE_ACTION_REFRESH_BUTTON":
                    BaseBundle extras = intent.getExtras();
                    if (extras != null) {
                        // Only a non-zero id is queued. The received action is forwarded so the
                        // worker can tell a loading-image request from a refresh.
                        int widgetId = extras.getInt("appWidgetId", INVALID_WIDGET_ID);
                        if (widgetId != INVALID_WIDGET_ID) {
                            WidgetUtils.enqueueWidgetUpdate(widgetId, context, intent.getAction());
                            return;
                        }
                    }
                    // falls through to the default handling
                default:
                    super.onReceive(context, intent);
            }
        }
    }

    @Override
    public void onUpdate(Context context,
        AppWidgetManager appWidgetManager,
        int[] appWidgetIds) {

        for (var i : appWidgetIds) {
            WidgetUtils.drawWidget(i, appWidgetManager, context);
        }
    }

    @Override
    public void onDeleted(Context context,
        int[] appWidgetIds) {

        for (var i : appWidgetIds)
            WidgetStateStore.removeWidget(i);
    }
}
