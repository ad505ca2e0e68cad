/*
 * Loads one bus timetable for a line, direction and day type into an STMTable from one of two web
 * pages, selected by sourceId. Source 0 reads an HTML table with jsoup and splits its columns into
 * the two directions at a header cell holding only a non-breaking space. It keeps the rows whose
 * first cell contains the line, and fillTable then cleans them and collects an arrival per row.
 * Any other sourceId fetches the page with OkHttp, decodes its entities, finds the line's table
 * through the page's anchor list and extracts times with regular expressions. contextRef must be
 * set before loadTable runs; when its Context is gone or isNetworkAvailable is false, the method
 * returns null.
 */
package unnamed;

import android.content.Context;

import com.lorlanix.stm.common.models.DayType;
import com.lorlanix.stm.common.models.STMTable;
import com.lorlanix.stm.common.models.Way;
import com.lorlanix.stm.common.util.ServerSettings;
import com.lorlanix.stm.mvd.R;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.jsoup.HttpStatusException;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;
import org.jsoup.select.Elements;

public final class TimetableFetcher implements StmTableLoader {
    /**
     * Read on every load: a cleared reference makes loadTable return null, and the Context also
     * supplies the no_data message.
     */
    public WeakReference contextRef;
    /**
     * Picks the source in loadTable: 0 for the first page, any other value for the second.
     */
    public final int sourceId;

    public TimetableFetcher(int i) {
         this.sourceId = i;
    }

    /**
     * Data that cannot be found is reported by throwing an Exception carrying the no_data string,
     * not by returning null; null is kept for a missing Context or network.
     */
    @Override
    public final STMTable loadTable(String busLine, Way way, DayType dayType) throws Exception {
        switch (this.sourceId) {
            case 0: {
                Intrinsics.checkNotNullParameter(busLine, "busLine");
                Intrinsics.checkNotNullParameter(dayType, "dayType");
                Intrinsics.checkNotNullParameter(way, "busWay");


                // Lowercased so the row filter below ignores case; toLowerCase() uses the default
                // locale.
                String mBusLine = busLine.toLowerCase();
                Intrinsics.checkNotNullExpressionValue(mBusLine, "toLowerCase(...)");

                Context oContext = (Context)(this.contextRef.get());

                if(oContext == null || !KeyboardUtils.isNetworkAvailable(oContext))
                    return null;

                // Weekdays are the default; only SABADOS and DOMINGOS pick another page.
                String url = "http://www.come.com.uy/subUrbanosDiasHabiles.html";
                switch (dayType) {
                    case SABADOS:
                        url = "http://www.come.com.uy/subUrbanosSabados.html";
                        break;
                    case DOMINGOS:
                        url = "http://www.come.com.uy/subUrbanosDomingos.html";
                        break;
                }

                try {
                    // An HTTP error status surfaces as HttpStatusException, which is caught below;
                    // other I/O errors leave the method.
                    final Document doc = Jsoup.connect(ServerSettings.url(url)).get();
                    final Elements rows = doc.select("tr");

                    // The header cell holding only a non-breaking space separates both directions
                    int columnC = -1;
                    boolean cFound = false;
                    final Element firstRow = rows.first();
                    if(firstRow != null) {
                        final Elements tHeaders = firstRow.select("th");
                        final int tSize = tHeaders.size();
                        if(tSize > 2) {
                            int i;
                            // Scanning starts at the third header cell and stops at the first
                            // match; if none matches, columnC stays -1.
                            for(i = 2; i < tSize && !cFound; i++) {
                                if ("\u00a0".equals(tHeaders.get(i).text())) {
                                    columnC = i;
                                    cFound = true;
                                }
                            }
                        }
                    }

                    final ArrayList<List<String>> retList = new ArrayList<>(); //columns, rows
                    List<String> columns = new ArrayList<>(10);
                    // The header texts are read again from the first row, and checkNotNull fails
                    // there when the page has no row at all.
                    Element element = rows.first();
                    Intrinsics.checkNotNull(element);
                    final Elements elements = element.select("th");

                    for(Object obj : elements) {
                        final Element col = (Element)obj;
                        String colstr = col.text();
                        Intrinsics.checkNotNullExpressionValue(colstr, "text(...)");
                        columns.add(colstr);
                    }

                    for(Object obj : rows) {
                        final Element row = (Element)obj;
                        final Elements rowCols = row.select("td");
                        // Only rows with two or more td cells count as data, so header rows built
                        // from th cells and single-cell rows are skipped.
                        if(rowCols.size() > 1) {
                            List<String> rowList = new ArrayList<>(10);
                            retList.add(rowList);

                            for(Object obj2 : rowCols) {
                                final Element rowCol = (Element)obj2;
                                rowList.add(rowCol.text());
                            }
                        }
                    }

                    // IDA keeps columns from 0 up to columnC, and VUELTA keeps columnC + 1 up to
                    // the width of the first data row. With headers "Line, A, B, nbsp, C, D", IDA
                    // keeps Line, A, B and VUELTA keeps C, D.
                    int sCol = 0;
                    int eCol = columnC;

                    if(way == Way.VUELTA) {
                        sCol = columnC + 1;
                        eCol = retList.get(0).size();
                    }

                    // The header joins the data at index 0 so that one subList call per list
                    // applies the same column range to both; it is taken back out afterwards.
                    retList.add(0, columns);

                    final ArrayList<List<String>> newTable = new ArrayList<>(); //columns, rows
                    for (List<String> list : retList) {
                        // subList returns views, so later removals through them also change the
                        // lists in retList; Math.min shortens the range for rows narrower than
                        // eCol.
                        List<String> sub = list.subList(sCol, Math.min(list.size(), eCol));
                        newTable.add(sub);
                    }

                    columns = newTable.remove(0);

                    final ArrayList<List<String>> queryRest = new ArrayList<>(100);
                    for (List<String> list : newTable) {
                        // The first column of the kept range is taken as the line column and
                        // tested as a substring, so line "1" also keeps rows of line "12".
                        String lowerCase = list.get(0).toLowerCase();
                        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                        if (StringsKt.contains(lowerCase, mBusLine, false)) {
                            queryRest.add(list);
                        }
                    }

                    // Remove the bus line column
                    columns.remove(0);
                    // Each kept row loses the same first cell as the header, which keeps cells
                    // aligned with columns.
                    for(List<String> row : queryRest) {
                            row.remove(0);
                    }

                    // newTable holds every data row once the header is removed. A table is
                    // returned only when at least two rows matched the line; otherwise the no_data
                    // exception below is thrown.
                    if(newTable.size() != 0) {
                        final STMTable list = new STMTable(busLine, way, dayType);

                        list.setColumns(columns);
                        fillTable(list, queryRest);

                        if(queryRest.size() > 1) {
                            return list;
                        }
                    }
                }
                catch (HttpStatusException e) {
                    // reported below as missing data
                }

                // Reached whenever no table was returned, including after an HttpStatusException.
                throw new Exception(oContext.getResources().getString(R.string.no_data));
            }
            default: {
                Intrinsics.checkNotNullParameter(busLine, "busLine");
                Intrinsics.checkNotNullParameter(dayType, "dayType");
                Intrinsics.checkNotNullParameter(way, "busWay");

                Context context = (Context) this.contextRef.get();
                if (context == null || !KeyboardUtils.isNetworkAvailable(context))
                    return null;

                String url;
                // Weekdays are again the default for any other DayType.
                switch (dayType) {
                    case SABADOS:
                        url = "http://www.ucot.net/horarios/urbanos-dias-sabados.php";
                        break;
                    case DOMINGOS:
                        url = "http://www.ucot.net/horarios/urbanos-dias-festivos.php";
                        break;
                    default:
                        url = "http://www.ucot.net/horarios/urbanos-dias-hablies.php";
                        break;
                }

                // A new client is built for every call.
                OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                OkHttpClient client = clientBuilder.build();
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(ServerSettings.url(url));

                Response response = client.newCall(requestBuilder.build()).execute();
                // A failed status closes the response before throwing an IOException that includes
                // the response text.
                if (!response.isSuccessful()) {
                    response.close();
                    throw new IOException("Unexpected code " + response);
                }
                ResponseBody body = response.body();
                Intrinsics.checkNotNull(body);
                // string() reads the whole body into memory as text.
                String bodyString = body.string();


                String html = bodyString;
                // Decode HTML character references: named, decimal and hexadecimal
                if (html != null && html.indexOf('&') >= 0) {
                    html = Parser.unescapeEntities(html, false);
                }

                // The line is used exactly as given, so the key lookups below are case-sensitive.
                String mBusLine = busLine;
                // Maps each link label, or each key derived from it, to the id of the table it
                // points to; a later link with the same key replaces the earlier one.
                Hashtable tables = new Hashtable();

                // Each anchor links a label to a div id made of "table" plus digits; without
                // DOTALL a whole list item must sit on one line.
                Pattern p = Pattern.compile("<li><a href=\"#(table\\d+)\">(.+?)</a></li>");
                Matcher m2 = p.matcher(html);

                while(m2.find()) {
                    String id = m2.group(1);
                    String name = m2.group(2);
                    Intrinsics.checkNotNull(name);
                    // A comma-separated label registers two keys. For "5,6a" these are "5a", the
                    // first part plus the last character of the second, and "6a".
                    if (StringsKt.contains(name, ",", false)) {
                        Pattern p2 = Pattern.compile(",");
                        Intrinsics.checkNotNullExpressionValue(p2, "compile(...)");
                        List split = StringsKt.split(name, p2, 0);

                        // Drop trailing empty parts
                        ListIterator li = split.listIterator(split.size());
                        // Trailing empty parts are dropped by keeping everything up to the last
                        // non-empty one, so "5,6a," keeps "5" and "6a".
                        List trimmedList = CollectionsKt.emptyList();
                        if (!split.isEmpty()) {
                            while(li.hasPrevious()) {
                                if (((String) li.previous()).length() != 0) {
                                    trimmedList = CollectionsKt.take((Iterable)split, li.nextIndex() + 1);
                                    break;
                                }
                            }
                        }
                        Collection col = trimmedList;
                        String[] values = (String[]) col.toArray(new String[0]);
                        String k1 = values[1];
                        char mid = k1.charAt(k1.length() - 1);
                        String k2 = values[0];
                        tables.put(k2 + mid, id);
                        tables.put(values[1], id);
                    } else {
                        tables.put(name, id);
                    }
                }

                String tableKey;
                switch (way) {
                    case VUELTA:
                        tableKey = mBusLine + "b";
                        break;

                    case IDA:
                        tableKey = mBusLine + "a";
                        break;

                    default:
                        throw new NoWhenBranchMatchedException();
                }

                if (!tables.containsKey(tableKey)) {
                    throw new Exception(context.getResources().getString(R.string.no_data));
                } else {
                    String html2 = html;
                    Intrinsics.checkNotNull(html2);
                    Object value = tables.get(tableKey);
                    Intrinsics.checkNotNull(value);

                    // The id was captured as "table" plus digits, so it adds no regex
                    // metacharacters. The lazy group stops at the first closing div and, without
                    // DOTALL, the content must be on one line.
                    String tableName = "<div id=\"" + value + "\">(.*?)</div>";

                    Pattern p3 = Pattern.compile(tableName);
                    Matcher m4 = p3.matcher(html2);
                    String result = m4.find() ? m4.group(1) : null;
                    String table = result;
                    if (table == null) {
                        throw new Exception(context.getResources().getString(R.string.no_data));
                    } else {
                        STMTable oTable = new STMTable(mBusLine, way, dayType);
                        // Only the first row is read as the header: each font text becomes a
                        // column name with every '-' removed, and columns stay unset if the table
                        // has no row.
                        Pattern TRPattern = Pattern.compile("<tr(.*?)?>(.*?)</tr>");
                        Matcher m5 = TRPattern.matcher(table);

                        if (m5.find()) {
                            String headers = m5.group(0);
                            Pattern headerPattern = Pattern.compile("<font>(.*?)</font>");
                            Matcher m6 = headerPattern.matcher(headers);

                            ArrayList<String> list = new ArrayList<String>();
                            while (m6.find()) {
                                String column = m6.group(1);
                                Intrinsics.checkNotNull(column);
                                column = StringsKt.replace(column, "-", "", false);
                                list.add(column);
                            }
                            oTable.setColumns(list);
                        }

                        final String tbodyPattern = "<tbody>(.*?)</tbody>";
                        Pattern p8 = Pattern.compile(tbodyPattern);
                        Matcher m7 = p8.matcher(table);

                        // group(0) returns the whole match, tbody tags included, and the row
                        // pattern then runs inside it.
                        m7.find();
                        String tbody = m7.group(0);

                        Pattern tbodyPattern2 = Pattern.compile("<tr(.*?)?>(.*?)</tr>");
                        Pattern tdPattern = Pattern.compile("<td(.*?)>(.*?)</td>");
                        Pattern timePattern = Pattern.compile("(\\d?\\d:\\d\\d)");

                        Matcher m9 = tbodyPattern2.matcher(tbody);
                        // The first row inside tbody is consumed here and never added to rows.
                        m9.find();

                        final ArrayList<List<String>> rows = new ArrayList<>();
                        final ArrayList<String> arrivals = new ArrayList<>();

                        // Each cell contributes its first H:MM or HH:MM time, padded to five
                        // characters so "7:05" becomes "07:05", or an empty string. arrival ends
                        // as the last time in the row, or null when the row has none.
                        while (m9.find()) {
                            Matcher m10 = tdPattern.matcher(m9.group(2));

                            List<String> row = new ArrayList<>();
                            String arrival = null;
                            while (m10.find()) {
                                Matcher m11 = timePattern.matcher(m10.group(2));
                                if (m11.find()) {
                                    String time = m11.group(1);
                                    arrival = time;
                                    if(time.length() == 4)
                                        arrival = "0" + time;
                                    row.add(arrival);
                                }
                                else {
                                    row.add("");
                                }
                            }
                            // arrivals stays index-aligned with rows, with one entry per row even
                            // when that entry is null.
                            arrivals.add(arrival);
                            rows.add(row);
                        }
                        oTable.setRows(rows);
                        oTable.setArrivals(arrivals);
                        return oTable;
                    }
                }
            }
        }
    }

    /**
     * Normalizes each row in place and records one arrival per row. Cells without a time lose
     * every non-breaking space and are trimmed, cells with one stay as they are, and the arrival
     * is the first time found in the last cell that has one. Every row needs at least one time, or
     * checkNotNull fails for its arrival. The given lists become the table's rows, so in source 0
     * the edits also reach the lists behind the subList views.
     */
    public static void fillTable(STMTable table, ArrayList<List<String>> retList) {
        ArrayList<String> arrivals = new ArrayList<String>();
        Pattern p11 = Pattern.compile("(\\d?\\d:\\d\\d)");

        for (List<String> list2 : retList) {
            String arrival = null;
            List<String> rows = list2;
            final int size = rows.size();
            for(int x = 0; x < size; x++) {
                String row = rows.get(x);
                Matcher m13 = p11.matcher(row);

                if(!m13.find()) {
                    // Removing and reinserting at x keeps the row's size and order, so the bound
                    // taken before the loop stays valid.
                    rows.remove(x);
                    // A cell holding a non-breaking space followed by " Centro " ends up as
                    // "Centro".
                    String replace = StringsKt.replace(row, "\u00a0", "", false);
                    // Trim characters up to and including the space from both ends
                    int startChar = 0;
                    int len = replace.length() - 1;
                    boolean startFound = false;
                    while (startChar <= len) {
                        // cursor moves from the front until it finds a character above code 32,
                        // then from the back, leaving startChar to len as the kept range.
                        int cursor = !startFound ? startChar : len;
                        boolean isWhiteSpace = Intrinsics.compare((int)replace.charAt(cursor), 32) <= 0;
                        if (!startFound) {
                            if (!isWhiteSpace) {
                                startFound = true;
                            } else {
                                startChar++;
                            }
                        } else if (isWhiteSpace) {
                            len--;
                        } else {
                            break;
                        }
                    }
                    rows.add(x, replace.subSequence(startChar, len + 1).toString());
                }
                else {
                    arrival = m13.group(1);
                }
            }

            Intrinsics.checkNotNull(arrival);
            // A four-character time such as 7:05 is padded to 07:05, so every arrival has five
            // characters.
            if(arrival.length() == 4)
                arrival = "0" + arrival;
            arrivals.add(arrival);
        }

        table.setArrivals(arrivals);
        table.setRows(retList);
    }
}
