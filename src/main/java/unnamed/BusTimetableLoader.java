/*
 * Loads a bus timetable for a line, direction and day type in one of two ways chosen by mode. Mode
 * 0 requests the public timetable page to read its JSF view state, then posts the line and day
 * back as a form on the same client. It extracts column headers, rows, times and accessibility
 * flags from the returned HTML with regular expressions. Any other mode maps the day and direction
 * to fixed words and asks a Retrofit schedule service for a ready-built table. contextRef must be
 * set before loadTable is called. If the referenced context has been cleared, mode 0 returns null
 * and the other mode skips its network check.
 */
package unnamed;

import android.content.Context;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.lorlanix.stm.common.util.ServerSettings;
import com.lorlanix.stm.common.models.DayType;
import com.lorlanix.stm.common.models.STMTable;
import com.lorlanix.stm.common.models.Way;
import com.lorlanix.stm.mvd.R;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class BusTimetableLoader implements StmTableLoader {
    /**
     * The context is held weakly so the loader does not keep it alive, and it is read once per
     * call. The field itself must be non-null, or get() throws.
     */
    public WeakReference contextRef;
    // 0: scrape the public timetable site; otherwise query the schedule API
    public final int mode;

    public BusTimetableLoader(int i) {
        mode = i;
    }

    @Override
    public final STMTable loadTable(String busLine, Way busWay, DayType dayType) throws Exception {
        switch (mode) {
            case 0: {
                // A null argument throws here, before any network work starts.
                Intrinsics.checkNotNullParameter(busLine, "busLine");
                Intrinsics.checkNotNullParameter(dayType, "dayType");
                Intrinsics.checkNotNullParameter(busWay, "busWay");
                Context context = (Context) this.contextRef.get();
                STMTable busTable = null;
                String tableSource = null;
                if (context != null) {
                    // Connectivity is checked before any client is built, so an offline call fails
                    // at once with the localized no-internet message.
                    if (!KeyboardUtils.isNetworkAvailable(context)) {
                        throw new NoInternetException(context.getResources().getString(R.string.error_without_internet));
                    }
                    // Both requests go through this one client and jar, so the POST carries
                    // whatever cookies the jar keeps from the GET.
                    final InMemoryCookieJar cookieJar = new InMemoryCookieJar(0);
                    final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                    clientBuilder.addInterceptor(new StethoInterceptor());
                    clientBuilder.cookieJar(cookieJar);
                    final OkHttpClient okHttpClient = clientBuilder.build();
                    final Request.Builder requestBuilder = new Request.Builder();
                    requestBuilder.url(ServerSettings.url("https://www.montevideo.gub.uy/horariosSTM/"));
                    // execute() is synchronous and blocks the calling thread for each request.
                    // Android rejects network calls on the main thread, so loadTable must run
                    // elsewhere.
                    final Response response = okHttpClient.newCall(requestBuilder.build()).execute();
                    // The failed response is closed before throwing so its connection is released.
                    // The message includes the response's toString.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    final ResponseBody body = response.body();
                    Intrinsics.checkNotNull(body);
                    final String source = body.string();
                    Intrinsics.checkNotNull(source);
                    String viewState;
                    // When the page has no javax.faces.ViewState field, viewState stays null and
                    // the checkNotNull before the POST throws, so no form is sent.
                    final Matcher matcher = Pattern.compile("id=\"javax.faces.ViewState\" value=\"(.+)\"").matcher(source);
                    if (matcher.find()) {
                        viewState = matcher.group(1);
                    } else {
                        viewState = null;
                    }
                    int i;
                    // The form's day code is 3 for DOMINGOS, 2 for SABADOS, and 1 for any other
                    // day type, HABILES included.
                    switch (dayType) {
                        case DOMINGOS: {
                            i = 3;
                            break;
                        }
                        case SABADOS: {
                            i = 2;
                            break;
                        }
                        default:
                            i = 1;
                            break;
                    }
                    final FormBody.Builder formBuilder = new FormBody.Builder();
                    // The line filter is sent upper-cased, e.g. "d10" becomes "D10".
                    String str1 = busLine.toUpperCase();
                    Intrinsics.checkNotNullExpressionValue(str1, "toUpperCase(...)");
                    formBuilder.add("lineasForm:filtroLinea", str1);
                    formBuilder.add("lineasForm:tipoDia", String.valueOf(i));
                    Intrinsics.checkNotNull(viewState);
                    formBuilder.add("javax.faces.ViewState", viewState);
                    // The remaining fields are sent with the same constant values on every
                    // request. Only the line, the day code and the view state vary.
                    formBuilder.add("lineasForm", "lineasForm");
                    formBuilder.add("lineasForm:consultar", "lineasForm:consultar");
                    formBuilder.add("AJAXREQUEST", "_viewRoot");
                    formBuilder.add("lineasForm:suggestionLinea_selection", "");
                    final FormBody requestForm = formBuilder.build();
                    final Request.Builder requestTableBuilder = new Request.Builder();
                    requestTableBuilder.url(ServerSettings.url("https://www.montevideo.gub.uy/horariosSTM/pages/consulta.xhtml"));
                    requestTableBuilder.method("POST", requestForm);
                    final Response tableResponse = okHttpClient.newCall(requestTableBuilder.build()).execute();
                    if (!tableResponse.isSuccessful()) {
                        tableResponse.close();
                        throw new IOException("Unexpected code " + tableResponse);
                    }
                    final ResponseBody tableBody = tableResponse.body();
                    Intrinsics.checkNotNull(tableBody);
                    String tableHtml = tableBody.string();
                    Intrinsics.checkNotNull(tableHtml);

                    // the first table is the outbound way, the second the return way
                    final Matcher tableMatcher = Pattern.compile("<table class=\"Tabla\".*?>(.*?)</table>").matcher(tableHtml);
                    // group(0) keeps the whole table element, tags included. Without DOTALL, .
                    // stops at line breaks, so a table is only found when it sits on one line. If
                    // only one table is found and VUELTA is asked, tableSource stays null.
                    if (tableMatcher.find()) {
                        if (busWay == Way.IDA) {
                            tableSource = tableMatcher.group(0);
                        } else if (tableMatcher.find()) {
                            tableSource = tableMatcher.group(0);
                        }
                    }
                    // A missing table is reported as a plain Exception carrying the localized
                    // no-data message.
                    if (tableSource == null) {
                        throw new Exception(context.getResources().getString(R.string.no_data));
                    }
                    busTable = new STMTable(busLine, busWay, dayType);
                    // The header row must begin with Desde and Salida and end with Llegada and
                    // Hacia. The cells between Salida and Llegada become the middle columns, e.g.
                    // Salida, A, B, Llegada gives [Desde, Salida, A, B, Llegada, Hacia]. The
                    // optional trailing cell is matched but not added. Without such a header, no
                    // columns are set.
                    final Pattern columnsPattern = Pattern.compile("<tr class=\"TablaCabezal\"><td>Desde</td><td>Salida</td>(.*?)<td>Llegada</td><td>Hacia</td>(<td>(.*?)</td>)?</tr>");
                    final Pattern columnPattern = Pattern.compile("<td>(.*?)</td>");
                    final Matcher columnsMatcher = columnsPattern.matcher(tableSource);
                    final ArrayList<String> columns = new ArrayList<String>();
                    if (columnsMatcher.find()) {
                        columns.add("Desde");
                        columns.add("Salida");
                        final Matcher columnMatcher2 = columnPattern.matcher(columnsMatcher.group(1));
                        while (columnMatcher2.find()) {
                            columns.add(columnMatcher2.group(1));
                        }
                        columns.add("Llegada");
                        columns.add("Hacia");
                        busTable.setColumns(columns);
                    }
                    ArrayList cellsList = new ArrayList<>();
                    ArrayList<Boolean> accessibilityList = new ArrayList<Boolean>();
                    // A cell containing an HH:MM time anywhere is reduced to that time alone, e.g.
                    // "<b>07:45</b>" becomes "07:45".
                    final Pattern TIME_PATTERN = Pattern.compile("(\\d\\d:\\d\\d)");
                    // Data rows are the tr elements with class fp or fi. Group 2 is the row's
                    // inner HTML, which is scanned cell by cell.
                    final Pattern ROW_PATTERN = Pattern.compile("<tr class=\"f([pi])\">(.*?)</tr>");
                    final Pattern CELL_PATTERN = Pattern.compile("<td>(.*?)</td>");
                    final Matcher rowMatcher = ROW_PATTERN.matcher(tableSource);
                    ArrayList<String> arrivals = new ArrayList<String>();
                    while (rowMatcher.find()) {
                        final Matcher cellMatcher = CELL_PATTERN.matcher(rowMatcher.group(2));
                        ArrayList row = new ArrayList<>();
                        // time ends as the last HH:MM found in the row, or stays empty when there
                        // is none. That value becomes the row's arrivals entry.
                        String time = "";
                        boolean hasUniversalAccessibility = false;
                        while (cellMatcher.find()) {
                            String cell = cellMatcher.group(1);
                            final Matcher timeMatcher = TIME_PATTERN.matcher(cell);
                            if (timeMatcher.find()) {
                                time = timeMatcher.group(1);
                                cell = time;
                            } else {
                                Intrinsics.checkNotNull(cell);
                                // When the cell contains the accessibility icon markup, the
                                // cell is emptied, the row is flagged and the whole table is
                                // marked accessible.
                                if (cell.contains(
                                        "<img src=\"/stm/estilos/images/obs/1.png\" alt=\"Accesibilidad Universal\" />")) {
                                    busTable.setHasAccessibility(true);
                                    cell = "";
                                    hasUniversalAccessibility = true;
                                }
                            }
                            // Cells without a time and without the icon are added unchanged,
                            // markup included.
                            row.add(cell);
                        }
                        Intrinsics.checkNotNull(time);
                        // The three lists grow together, one entry per row, so index i in rows,
                        // arrivals and accessibility refers to the same trip.
                        arrivals.add(time);
                        accessibilityList.add(Boolean.valueOf(hasUniversalAccessibility));
                        cellsList.add(row);
                    }
                    busTable.setAccessibility(accessibilityList);
                    busTable.setRows(cellsList);
                    busTable.setArrivals(arrivals);
                }
                return busTable;
            }
            default: {
                Intrinsics.checkNotNullParameter(busLine, "busLine");
                Intrinsics.checkNotNullParameter(dayType, "dayType");
                Intrinsics.checkNotNullParameter(busWay, "busWay");
                Context context = (Context) this.contextRef.get();
                // Unlike mode 0, a cleared context here only skips the connectivity check, and the
                // API request still goes out.
                if (context != null && !KeyboardUtils.isNetworkAvailable(context)) {
                    throw new NoInternetException(context.getResources().getString(R.string.error_without_internet));
                }
                String tipoDia;
                // Only the three known day types and two ways are mapped. Anything else throws
                // NoWhenBranchMatchedException before any request is made.
                switch (dayType) {
                    case HABILES: {
                        tipoDia = "HABIL";
                        break;
                    }
                    case SABADOS: {
                        tipoDia = "SABADO";
                        break;
                    }
                    case DOMINGOS: {
                        tipoDia = "DOMINGO";
                        break;
                    }
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                String sentido;
                switch (busWay) {
                    case IDA: {
                        sentido = "IDA";
                        break;
                    }
                    case VUELTA: {
                        sentido = "VUELTA";
                        break;
                    }
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                // The call runs synchronously on the calling thread. Retrofit's body() is null for
                // a non-success response, and that case becomes a FileNotFoundException.
                STMTable table = RetrofitServices.create(ScheduleApi.class, "https://api.bus-schedules.example/v1/")
                        .getSchedule(tipoDia, busLine, sentido).execute().body();
                if (table == null) {
                    throw new FileNotFoundException();
                }
                return table;
            }
        }
    }
}
