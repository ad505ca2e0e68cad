/*
 * Unit tests of TimetableRows.getRowsFrom on tables built in memory. table builds a header row
 * followed by one row per arrival, and shown drops the header and keeps the arrival column. The
 * cases cover the first arrival at or after a time, trips after midnight at the end of the list,
 * and an empty result. When resetIfNone is true, that empty result instead restarts the day at
 * midnight by rewriting the passed time array.
 */
package com.lorlanix.stm.lines;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.lorlanix.stm.common.models.DayType;
import com.lorlanix.stm.common.models.STMTable;
import com.lorlanix.stm.common.models.Way;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Which rows a line's timetable shows from a given time. */
public class TimetableRowsTest {
    /** A table as the timetable screen holds it: the header row first, then one row per arrival. */
    private static STMTable table(String... arrivals) {
        STMTable table = new STMTable("121", Way.IDA, DayType.HABILES);
        table.setColumns(Arrays.asList("", "Llegada"));
        List<List<String>> rows = new ArrayList<>();
        // The header row is the column list itself; shown skips index 0 for that reason.
        rows.add(table.getColumns());
        for (String arrival : arrivals) {
            rows.add(Arrays.asList("", arrival));
        }
        table.setRows(rows);
        table.setArrivals(Arrays.asList(arrivals));
        return table;
    }

    /**
     * The third test expects an empty list here, so getRowsFrom must still return the header row
     * when no arrival follows, or subList(1, size) would fail.
     */
    private static List<String> shown(STMTable table, int[] time, boolean resetIfNone) {
        List<List<String>> rows = TimetableRows.getRowsFrom(table, time, resetIfNone);
        List<String> arrivals = new ArrayList<>();
        for (List<String> row : rows.subList(1, rows.size())) {
            arrivals.add(row.get(1));
        }
        return arrivals;
    }

    @Test
    public void startsAtTheFirstArrivalFromTheTime() {
        STMTable table = table("05:00", "06:00", "09:05", "10:00");
        // 09:05 is kept at 09:05, so the match is inclusive; one minute later only 10:00 remains.
        assertEquals(Arrays.asList("09:05", "10:00"), shown(table, new int[]{9, 5}, false));
        assertEquals(Arrays.asList("10:00"), shown(table, new int[]{9, 6}, false));
    }

    @Test
    public void lateAtNightStartsAtTheTripsAfterMidnight() {
        STMTable table = table("05:00", "06:00", "23:00", "23:30", "00:10", "00:40");
        // At 23:45 no evening arrival is left, and the list continues past midnight at 00:10; the
        // rows from that wrap are shown rather than nothing or the morning 05:00.
        assertEquals(Arrays.asList("00:10", "00:40"), shown(table, new int[]{23, 45}, false));
        // The wrap right after the second arrival is found too.
        assertEquals(Arrays.asList("00:10", "00:40"), shown(table("23:00", "23:30", "00:10", "00:40"), new int[]{23, 45}, false));
    }

    @Test
    public void withNothingLeftTheDayStartsAgainAtMidnight() {
        STMTable table = table("10:00", "11:00");
        // Kept in a variable because the resetIfNone call writes the reset time back into it.
        int[] time = {12, 0};
        // With resetIfNone false, 12:00 after the last arrival at 11:00 yields no rows.
        assertEquals(Arrays.asList(), shown(table, new int[]{12, 0}, false));
        // With true, the search restarts from midnight, so every arrival is shown and time becomes
        // {0, 0} in place.
        assertEquals(Arrays.asList("10:00", "11:00"), shown(table, time, true));
        assertArrayEquals(new int[]{0, 0}, time);
    }
}
