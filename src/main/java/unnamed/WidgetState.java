/*
 * Holds one widget's settings and cached departures as a mutable bean with a getter and setter per
 * field. Only widgetId has no setter, so it is fixed at construction. The other fields stay 0 or
 * null until set, which is why WidgetItemsFactory treats null departures as an empty list.
 */
package unnamed;

import com.lorlanix.stm.common.models.immREST.Pasada;

import java.util.List;

/**
 * What one home-screen widget shows, stored as JSON by WidgetStateStore: its stop, the options
 * (day type, "HH:mm" time, lines) and the departures last fetched since sinceTime.
 */
public final class WidgetState {
    private int widgetId;
    /**
     * Stays 0 until setDayType is called; this class gives its values no meaning.
     */
    private int dayType;
    private int stopId;
    /**
     * Kept as plain text; nothing here parses or checks the "HH:mm" form.
     */
    private String time;
    private String sinceTime;
    private String description;
    /**
     * The setters store the given lists by reference, so later changes to a passed list show
     * through this object.
     */
    private List<BusLine2> lines;
    private List<Pasada> departures;

    public WidgetState(int widgetId) {
        this.widgetId = widgetId;
    }

    public int getWidgetId() {
        return widgetId;
    }

    public int getDayType() {
        return dayType;
    }

    public void setDayType(int dayType) {
        this.dayType = dayType;
    }

    public int getStopId() {
        return stopId;
    }

    public void setStopId(int stopId) {
        this.stopId = stopId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSinceTime() {
        return sinceTime;
    }

    public void setSinceTime(String sinceTime) {
        this.sinceTime = sinceTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<BusLine2> getLines() {
        return lines;
    }

    public void setLines(List<BusLine2> lines) {
        this.lines = lines;
    }

    public List<Pasada> getDepartures() {
        return departures;
    }

    public void setDepartures(List<Pasada> departures) {
        this.departures = departures;
    }
}
