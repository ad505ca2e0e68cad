/*
 * Tests the timetable loaders that DataLoaders.createLoader returns for each DataSource, loading
 * from ReplacementServer. They check the column layout of each site's table, that each row's last
 * time equals its arrival, and that the loaders fail with the expected exceptions. One test goes
 * through STMTableStore and checks the file it writes for each source's key, and the last test
 * clears the active network to check the offline error.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.lorlanix.stm.common.models.DataSource;
import com.lorlanix.stm.common.models.DayType;
import com.lorlanix.stm.common.models.STMTable;
import com.lorlanix.stm.common.models.STMTableStore;
import com.lorlanix.stm.common.models.StoreKey;
import com.lorlanix.stm.common.models.Way;
import com.lorlanix.stm.testing.ReplacementServer;
import com.nytimes.android.external.store3.base.impl.Store;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The scrapers' rules on the pages each site serves, and their errors. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TimetableLoadersTest {
    @BeforeClass
    public static void startServer() throws IOException {
        ReplacementServer.start();
    }

    private static STMTable load(DataSource source, String line, Way way, DayType day) throws Exception {
        // Each call builds a new loader from the factory, so no state passes from one load to the
        // next.
        return DataLoaders.createLoader(RuntimeEnvironment.getApplication(), source).loadTable(line, way, day);
    }

    /** Rows line up with arrivals (each row's last time) and, on the sites that give it, accessibility. */
    private static void assertRowsMatchArrivals(STMTable table) {
        List<List<String>> rows = table.getRows();
        assertTrue(rows.size() > 1);
        assertEquals(rows.size(), table.getArrivals().size());
        for (int i = 0; i < rows.size(); i++) {
            String last = null;
            for (String cell : rows.get(i)) {
                // Only cells of exactly two digits, a colon and two digits count, so a time
                // written 5:15 would not match. The loader must pad it to 05:15.
                if (cell.matches("\\d\\d:\\d\\d")) {
                    last = cell;
                }
            }
            // A row with no matching cell gives null, so its arrival must be null too. For
            // example, the row Plaza, 08:10, 08:40, Terminal must have the arrival 08:40.
            assertEquals(last, table.getArrivals().get(i));
        }
    }

    @Test
    public void stmSiteGivesOneTablePerWayWithItsAccessibleTrips() throws Exception {
        STMTable ida = load(DataSource.IMM_WEB, "121", Way.IDA, DayType.HABILES);
        List<String> columns = ida.getColumns();
        assertEquals(List.of("Desde", "Salida"), columns.subList(0, 2));
        assertEquals(List.of("Llegada", "Hacia"), columns.subList(columns.size() - 2, columns.size()));
        assertRowsMatchArrivals(ida);
        // Accessibility holds one flag per row, and containing false means at least one trip is
        // not accessible.
        assertEquals(ida.getRows().size(), ida.getAccessibility().size());
        assertTrue(ida.getHasAccessibility());
        assertTrue(ida.getAccessibility().contains(false));
        STMTable vuelta = load(DataSource.IMM_WEB, "121", Way.VUELTA, DayType.HABILES);
        assertNotEquals(ida.getRows().get(0).get(0), vuelta.getRows().get(0).get(0));
        // The place in ida's first cell differs from vuelta's first cell and appears in vuelta's
        // next-to-last cell instead.
        assertEquals(ida.getRows().get(0).get(0), vuelta.getRows().get(0).get(vuelta.getRows().get(0).size() - 2));
    }

    @Test
    public void companySitesGiveTheirOwnLinesOnly() throws Exception {
        STMTable cutcsa = load(DataSource.CUTCSA_WEB, "185", Way.VUELTA, DayType.SABADOS);
        assertEquals("Desde", cutcsa.getColumns().get(0));
        assertRowsMatchArrivals(cutcsa);
        // The COME page holds both ways side by side: each way gets its own half, without the line.
        STMTable comeIda = load(DataSource.COME_WEB, "526", Way.IDA, DayType.HABILES);
        STMTable comeVuelta = load(DataSource.COME_WEB, "526", Way.VUELTA, DayType.HABILES);
        assertRowsMatchArrivals(comeIda);
        assertRowsMatchArrivals(comeVuelta);
        // Rows are as wide as the column list, so the half taken for each way has no extra cells.
        assertEquals(comeIda.getColumns().size(), comeIda.getRows().get(0).size());
        // Ida's last column is the same as vuelta's first, because the two halves meet at the same
        // stop.
        assertEquals(comeIda.getColumns().get(comeIda.getColumns().size() - 1), comeVuelta.getColumns().get(0));
        // UCOT writes 5:15; the table holds 05:15.
        STMTable ucot = load(DataSource.UCOT_WEB, "300", Way.IDA, DayType.DOMINGOS);
        assertRowsMatchArrivals(ucot);
        assertEquals(ucot.getColumns().size(), ucot.getRows().get(0).size());

        for (DataSource source : new DataSource[]{DataSource.CUTCSA_WEB, DataSource.COME_WEB, DataSource.UCOT_WEB}) {
            Exception noData = assertThrows(Exception.class, () -> load(source, "17", Way.IDA, DayType.HABILES));
            // The source's name is the assertion message, so a failure shows which site broke the
            // rule.
            assertEquals(source.name(), "No hay datos", noData.getMessage());
        }
    }

    /** The table store: memory, then the file named for the key, then the loader; one file a source. */
    @Test
    public void storeKeepsEachSourcesTableOnDisk() throws Exception {
        STMTableStore.INSTANCE.init(RuntimeEnvironment.getApplication());
        // The key includes the loader, so the same line, day and way from two sources are two
        // different keys.
        StoreKey imm = new StoreKey("121", DayType.SABADOS, Way.IDA, DataLoaders.createLoader(RuntimeEnvironment.getApplication(), DataSource.IMM_WEB));
        StoreKey server = new StoreKey("121", DayType.SABADOS, Way.IDA, DataLoaders.createLoader(RuntimeEnvironment.getApplication(), DataSource.SERVER));
        Store<STMTable, StoreKey> store = STMTableStore.createStore();
        int rows = store.get(imm).blockingGet().getRows().size();
        store.get(server).blockingGet();
        File files = RuntimeEnvironment.getApplication().getFilesDir();
        assertNotEquals(STMTableStore.fileNameFor(imm), STMTableStore.fileNameFor(server));
        // Loading through the store wrote a file named for the key into the app's files directory.
        assertTrue(new File(files, STMTableStore.fileNameFor(server)).exists());

        // With the IMM site unreachable, the same row count can only come from what the store
        // saved.
        System.setProperty("stm.url.www.montevideo.gub.uy", "http://127.0.0.1:1/www.montevideo.gub.uy");
        try {
            assertEquals(rows, STMTableStore.createStore().get(imm).blockingGet().getRows().size());
        } finally {
            ReplacementServer.start();
        }
    }

    @Test
    public void scheduleApiAndNetworkErrors() throws Exception {
        STMTable server = load(DataSource.SERVER, "17", Way.VUELTA, DayType.SABADOS);
        assertEquals(Way.VUELTA, server.getWay());
        assertRowsMatchArrivals(server);
        assertThrows(FileNotFoundException.class, () -> load(DataSource.SERVER, "999", Way.IDA, DayType.HABILES));

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // With no active network, the IMM loader throws NoInternetException, which carries the
        // Spanish offline message.
        Exception offline = assertThrows(NoInternetException.class, () -> load(DataSource.IMM_WEB, "121", Way.IDA, DayType.HABILES));
        assertEquals("No hay conexión a internet", offline.getMessage());
    }
}
