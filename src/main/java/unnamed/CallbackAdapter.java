/*
 * Downloads a line's timetable for one day type by posting a form to the timetable page, takes the
 * first timetable table for Way.IDA or the second otherwise, and scrapes header, rows and arrival
 * times with regular expressions into an STMTable. It throws on a non-2xx status or a missing
 * table, and blocks the calling thread for the whole request and parse.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.lorlanix.stm.common.models.DayType;
import com.lorlanix.stm.common.models.STMTable;
import com.lorlanix.stm.common.models.Way;
import com.lorlanix.stm.common.util.ServerSettings;
import com.lorlanix.stm.mvd.R;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The app's role of this class: a timetable loader for the CUTCSA site, with delegate holding a
 * WeakReference to a Context. Its library roles are kept under src/excluded.
 */
public class CallbackAdapter implements StmTableLoader {

    public final int type;
    public Object delegate;

    public CallbackAdapter(int type, Object delegate) {
        this.type = type;
        this.delegate = delegate;
    }

    @Override
    public STMTable loadTable(String line, Way way, DayType dayType) throws Exception {
        byte[] content;
        String html;
        String strPatternReturn;

        // A collected Context or no network ends the load with null rather than an exception.
        final Context context = (Context) ((WeakReference) delegate).get();
        if (context == null || !KeyboardUtils.isNetworkAvailable(context)) {
            return null;
        }

        FormBody.Builder form = new FormBody.Builder();
        form.add("selRec", line.toUpperCase());

        final String selTiposDias;
        // SABADOS maps to "2", DOMINGOS to "3" and every other day type to "1"; a null dayType
        // throws NullPointerException here.
        switch (dayType) {
            case SABADOS:
                selTiposDias = "2";
                break;
            case DOMINGOS:
                selTiposDias = "3";
                break;
            default:
                selTiposDias = "1";
        }
        form.add("selTiposDias", selTiposDias);

        form.add("selPisoBajo", "0");
        form.add("btnSubmit", "Aceptar");
        FormBody formBody = form.build();

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(ServerSettings.url("http://www.cutcsa.com.uy/informacion/facHorarios.php"));
        requestBuilder.method("POST", formBody);
        final Request request = requestBuilder.build();

        // A fresh client is built for each call, and execute blocks until the response arrives.
        OkHttpClient.Builder cookieJar = new OkHttpClient.Builder();
        final Response response = cookieJar.build().newCall(request).execute();
        // A non-2xx response is closed before throwing, so its connection is freed.
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("Unexpected code " + response);
        }

        ResponseBody responseBody = response.body();

        MediaType mediaType = responseBody.contentType();
        Charset mediaCharset;
        String charset;
        // "text/html; charset=ISO-8859-1" gives ISO-8859-1; without a charset the bytes decode as
        // UTF-8.
        if (mediaType != null && (mediaCharset = mediaType.charset(null)) != null) {
            charset = mediaCharset.name();
        } else {
            charset = null;
        }

        content = responseBody.bytes();
        html = new String(content, TextUtils.isEmpty(charset) ? StandardCharsets.UTF_8 : Charset.forName(charset));

        // The first timetable is for Way.IDA, the next one for the other direction.
        Matcher tableMatcher = Pattern.compile("<table class=\"tablaHorarios\".*?>(.*?)</table>").matcher(html);
        // Without DOTALL, . stops at line breaks, so a table matches only when its markup sits on
        // one line; group(0) keeps the table tag for the header pattern.
        if (tableMatcher.find()) {
            // With one table only, any way other than IDA finds no second match and throws the
            // no_data message.
            if (way == Way.IDA) {
                strPatternReturn = tableMatcher.group(0);
            } else if (tableMatcher.find()) {
                strPatternReturn = tableMatcher.group(0);
            } else {
                strPatternReturn = null;
            }
        } else {
            strPatternReturn = null;
        }

        if (strPatternReturn == null) {
            throw new Exception(context.getResources().getString(R.string.no_data));
        }

        STMTable table = new STMTable(line, way, dayType);

        // Header cells ORIGEN, Salida, Paso A, Llegada, DESTINO give columns Desde, Salida, Paso
        // A, Llegada, Hacia; a trailing extra header cell is matched but not kept.
        Pattern headerPattern = Pattern.compile("<table class=\"tablaHorarios\"><thead><tr><th>ORIGEN</th><th>Salida</th>(.*?)<th>Llegada</th><th>DESTINO</th>(<th>(.*?)</th>)?</tr>");
        Pattern headerCellPattern = Pattern.compile("<th>(.*?)</th>");
        Matcher matcher = headerPattern.matcher(strPatternReturn);
        ArrayList<String> columns = new ArrayList<>();
        if (matcher.find()) {
            columns.add("Desde");
            columns.add("Salida");

            Matcher headerMatcher = headerCellPattern.matcher(matcher.group(1));
            while (headerMatcher.find()) {
                columns.add(headerMatcher.group(1));
            }

            columns.add("Llegada");
            columns.add("Hacia");
            table.setColumns(columns);
        }

        Matcher bodyMatch = Pattern.compile("<tbody>(.*?)</tbody>").matcher(strPatternReturn);
        // Without a tbody the whole table is scanned, so the header row counts as a row; its th
        // cells miss the td pattern, giving an empty row with a null arrival.
        String bodyHtml = bodyMatch.find() ? bodyMatch.group(1) : strPatternReturn;

        Pattern rowPattern = Pattern.compile("<tr(.*?)?>(.*?)</tr>");
        Pattern cellPattern = Pattern.compile("<td(.*?)>(.*?)</td>");
        Pattern timePattern = Pattern.compile("(\\d\\d:\\d\\d)");
        Matcher rowMatch = rowPattern.matcher(bodyHtml);
        ArrayList rows = new ArrayList<>();
        ArrayList<String> arrivals = new ArrayList<>();
        List<String> tableColumns = table.getColumns();
        int columnCount = tableColumns.size();
        while (rowMatch.find()) {
            Matcher cellMatch = cellPattern.matcher(rowMatch.group(2));
            ArrayList<String> cells = new ArrayList<>();

            // The last time found in the row is taken as the arrival time.
            String arrivalTime = null;

            int cellIndex;
            // With 5 columns a row of 6 td cells keeps the first 5, and a shorter row stays short.
            for (cellIndex = 0; cellMatch.find() && cellIndex < columnCount; ++cellIndex) {
                String cellContent = cellMatch.group(2);
                cells.add(cellContent);
                Matcher timeMatch = timePattern.matcher(cellContent);
                // Cells "07:10", "-", "07:45" leave arrivalTime at "07:45"; only the first time
                // within each cell is read.
                if (timeMatch.find()) {
                    arrivalTime = timeMatch.group(1);
                }
            }

            // Added even when null, so arrivals stays index-aligned with rows.
            arrivals.add(arrivalTime);

            rows.add(cells);
        }

        table.setRows(rows);
        table.setArrivals(arrivals);
        return table;
    }
}
