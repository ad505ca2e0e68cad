package unnamed;

import android.appwidget.AppWidgetManager;
import android.widget.RemoteViews;

/**
 * Posted by WidgetUtils.drawWidget: pushes the same views to the widget again, 500 ms later.
 */
public final class DelayedWidgetUpdate implements Runnable {
    public final RemoteViews views;
    public final AppWidgetManager appWidgetManager;
    public final int widgetId;

    public DelayedWidgetUpdate(RemoteViews views, AppWidgetManager appWidgetManager, int widgetId) {
        this.views = views;
        this.appWidgetManager = appWidgetManager;
        this.widgetId = widgetId;
    }

    @Override
    public final void run() {
        appWidgetManager.updateAppWidget(widgetId, views);
    }
}
