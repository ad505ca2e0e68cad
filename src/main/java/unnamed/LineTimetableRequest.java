package unnamed;

import kotlin.jvm.functions.Function1;

/** The scheduled passes of one line at a stop, on a day type ("HABIL", ...) from a time. */
public final class LineTimetableRequest implements Function1 {
    public final int stopId;
    public final String day;
    public final int hour;
    public final int minute;

    public LineTimetableRequest(int stopId, String day, int hour, int minute) {
        this.stopId = stopId;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
    }

    @Override
    public final Object invoke(Object line) {
        return ApiService.api.getTimetable(this.stopId, this.day, String.format("%02d:%02d", this.hour, this.minute), (String) line);
    }
}
