/*
 * Selects the timetable rows from a given time onward, with the column header as the first entry.
 * It finds the first arrival not earlier than the time by comparing zero-padded HH:mm strings. If
 * there is none, it searches for the point where times wrap past midnight. Failing that, it can
 * restart from the top and rewrite the caller's time to 00:00.
 */
package com.lorlanix.stm.lines;

import com.lorlanix.stm.common.models.STMTable;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TimetableRows {
    /**
     * The time array holds hour then minute and may be set to 0,0 when resetIfNone applies; if no
     * start is found and resetIfNone is false, the result holds only the header.
     */
    public static final ArrayList<List<String>> getRowsFrom(STMTable table, int[] time, boolean resetIfNone) {
        int addedRows = 0;
        int hour = time[0];
        int minute = time[1];
        ArrayList<List<String>> result = new ArrayList<>();
        List<String> columns = table.getColumns();
        Intrinsics.checkNotNull(columns);
        result.add(columns);
        // Zero padding lets plain string comparison order times: hour 9 and minute 5 become
        // "09:05", which sorts before "10:00".
        String now = String.format("%02d", Integer.valueOf(hour)) + ":" + String.format("%02d", Integer.valueOf(minute));
        List<String> arrivals = table.getArrivals();
        Intrinsics.checkNotNull(arrivals);
        int size = arrivals.size();
        int index = 0;
        int startRow;
        while (true) {
            if (index >= size) {
                startRow = -1;
                break;
            }
            Object next = arrivals.get(index);
            Intrinsics.checkNotNull(next);
            // Example: arrivals 05:00, 06:00, 07:00 with now 06:30 stop at index 2, giving row 3.
            if (((String) next).compareTo(now) >= 0) {
                // rows are shifted by one relative to arrivals
                startRow = index + 1;
                break;
            }
            index++;
        }
        if (startRow == -1) {
            List<String> arrivals2 = table.getArrivals();
            Intrinsics.checkNotNull(arrivals2);
            // The wrap search needs at least four arrivals; with three or fewer, or none at all,
            // startRow stays -1.
            if (arrivals2.size() > 3) {
                Object beforeLastObj = arrivals.get(arrivals.size() - 2);
                Intrinsics.checkNotNull(beforeLastObj);
                String later = (String) beforeLastObj;
                Object lastObj = arrivals.get(arrivals.size() - 1);
                Intrinsics.checkNotNull(lastObj);
                String latest = (String) lastObj;
                int position = arrivals.size() - 3;
                int found = startRow;
                // walk backwards looking for the point where the times wrap past midnight
                while (position >= 0 && found == -1) {
                    Object currentObj = arrivals.get(position);
                    Intrinsics.checkNotNull(currentObj);
                    String current = (String) currentObj;
                    // A drop from current to later marks the wrap. Example: arrivals 05:00, 06:00,
                    // 23:00, 23:30, 00:10, 00:40 and now 23:45. At position 3, 23:30 > 00:10 <
                    // 00:40 and now is past 00:10, so the start is arrival 4, row 5.
                    if (later.compareTo(latest) < 0 && current.compareTo(later) > 0) {
                        if (now.compareTo(later) > 0) {
                            position++;
                        }
                        // rows are shifted by one relative to arrivals
                        found = position + 1;
                    }
                    // Slides the window one step back, so later and latest always hold the two
                    // arrivals just after position.
                    position--;
                    latest = later;
                    later = current;
                }
                startRow = found;
            }
        }
        // The caller's array then reads 00:00, matching rows returned from the first data row on.
        if (resetIfNone && startRow == -1) {
            time[0] = 0;
            time[1] = 0;
            startRow = 1;
        }
        // Copies every row from startRow to the end of the table; a start of -1 skips the copy and
        // leaves only the header.
        int row = startRow;
        while (true) {
            if (row <= -1) {
                break;
            }
            List<List<String>> rows = table.getRows();
            Intrinsics.checkNotNull(rows);
            if (row >= rows.size()) {
                break;
            }
            if (addedRows >= Integer.MAX_VALUE) {
                break;
            }
            List<List<String>> rows2 = table.getRows();
            Intrinsics.checkNotNull(rows2);
            result.add(rows2.get(row));
            addedRows++;
            row++;
        }
        return result;
    }
}
