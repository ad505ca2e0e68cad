package unnamed;

import com.lorlanix.stm.common.models.immREST.Pasada;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The widget's download: the departures of a widget's stop for its day type, lines and time.
 */
public final class DialogUtils {
    /** When WidgetUpdateWorker last started a fetch; loading-image taps within a minute are skipped. */
    public static Date lastUpdateTime;

    /**
     * Returns the widget's state with the departures fetched now, or null when the widget has no
     * state. A refresh the user pressed (or a state with no time yet) lists from the current time;
     * otherwise from the time chosen in the options. "All lines" (code -50) or no line checked
     * asks for the whole stop; else one request a checked line.
     */
    public static WidgetState fetchState(int widgetId, boolean userPressed) throws IOException {
        WidgetState state = WidgetStateStore.getState(widgetId);
        if (state == null) {
            return null;
        }
        String since = state.getTime();
        if (userPressed || since == null) {
            since = new SimpleDateFormat("HH:mm", Locale.US).format(new Date());
        }
        if (state.getTime() == null) {
            state.setTime(since);
        }
        String day = new String[]{"HABIL", "SABADO", "DOMINGO"}[state.getDayType()];
        List<String> lines = new ArrayList<>();
        if (state.getLines() != null) {
            for (BusLine2 line : state.getLines()) {
                if (line.isChecked()) {
                    if ("-50".equals(line.getCode())) {
                        lines.clear();
                        break;
                    }
                    lines.add(line.getTitle());
                }
            }
        }
        try {
            if (state.getDescription() == null) {
                state.setDescription(ApiService.api.fetchLines(state.getStopId()).blockingFirst().getDescripcion());
            }
            List<Pasada> departures = new ArrayList<>();
            if (lines.isEmpty()) {
                departures.addAll(ApiService.api.getTimetable(state.getStopId(), day, since).blockingGet());
            } else {
                for (String line : lines) {
                    departures.addAll(ApiService.api.getTimetable(state.getStopId(), day, since, line).blockingGet());
                }
                Collections.sort(departures);
            }
            state.setDepartures(departures);
        } catch (RuntimeException e) {
            // Rx hands on the call's IOException wrapped in a RuntimeException, and an HTTP error as one.
            throw new IOException(e);
        }
        state.setSinceTime(since);
        return state;
    }
}
