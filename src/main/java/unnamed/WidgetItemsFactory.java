/*
 * Supplies the rows of one app widget's list through the RemoteViewsFactory contract. The widget
 * id comes from the service intent, and onDataSetChanged reloads the departures from
 * WidgetStateStore. getCount and getViewAt then read that cached list. Each row shows a
 * departure's line, destination and time text.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.lorlanix.stm.common.models.immREST.Pasada;
import com.lorlanix.stm.mvd.R;

import java.util.Collections;
import java.util.List;

/**
 * The rows of the widget's timetable list: the departures of the widget's saved state. A row's
 * click fills the list's template intent, which opens TimetableListActivity.
 */
public final class WidgetItemsFactory implements RemoteViewsService.RemoteViewsFactory {
    public final Context context;
    public final int widgetId;
    public List<Pasada> departures = Collections.emptyList();

    public WidgetItemsFactory(Context context, Intent intent) {
        this.context = context;
        // Falls back to 0 when the intent carries no appWidgetId; this id selects which stored
        // state is read.
        this.widgetId = intent.getIntExtra("appWidgetId", 0);
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDataSetChanged() {
        WidgetState state = WidgetStateStore.getState(widgetId);
        // A missing state or missing departures list becomes an empty list, so getCount returns 0
        // instead of failing.
        departures = state == null || state.getDepartures() == null ? Collections.emptyList() : state.getDepartures();
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public int getCount() {
        return departures.size();
    }

    @Override
    public RemoteViews getViewAt(int position) {
        Pasada departure = departures.get(position);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.appwidget_row);
        views.setTextViewText(R.id.appwidget_row_line, departure.getLinea());
        views.setTextViewText(R.id.appwidget_row_destination, departure.getDestino());
        views.setTextViewText(R.id.appwidget_row_time, departure.getHoraDesc());
        // The row adds no extras, so a click on any row merges the same empty intent into the
        // list's template.
        views.setOnClickFillInIntent(R.id.appwidget_row, new Intent());
        return views;
    }

    @Override
    public RemoteViews getLoadingView() {
        // Returning null lets the widget host show its default loading view.
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, which matches hasStableIds returning false.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }
}
