/*
 * Tests the widget fetch against the replacement server. A WidgetState for widget 5 is saved, then
 * read back through DialogUtils.fetchState. Its departures must cover only the checked bus lines,
 * come sorted by Pasada's own compareTo, and leave the saved time unchanged. Widget preferences
 * are emptied before each test, so a state saved in one test can't feed another.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lorlanix.stm.common.models.immREST.Pasada;
import com.lorlanix.stm.testing.ReplacementServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The widget's fetch: which lines it asks for, and in what order the passes come back. */
@RunWith(RobolectricTestRunner.class)
public class DialogUtilsTest {
    @BeforeClass
    public static void startServer() throws Exception {
        // start() returns early once the server runs, so every class calling it shares one server
        // and one port.
        ReplacementServer.start();
    }

    @Before
    public void setUp() {
        // commit() writes at once, so the cleared preferences are in place before the test saves a
        // state.
        WidgetStateStore.getPrefs().edit().clear().commit();
    }

    @Test
    public void checkedLinesAreMergedInTimeOrderAndAllLinesWins() throws Exception {
        WidgetState state = new WidgetState(5);
        state.setStopId(1003);
        state.setTime("23:30");
        BusLine2 all = new BusLine2("Todas", "-50", false);
        BusLine2 line185 = new BusLine2("185", "91", true);
        state.setLines(new ArrayList<>(Arrays.asList(all, new BusLine2("121", "70", true), new BusLine2("17", "60", false), line185)));
        WidgetStateStore.saveState(state);

        List<Pasada> passes = DialogUtils.fetchState(5, false).getDepartures();
        assertEquals(new TreeSet<>(Arrays.asList("121", "185")), lines(passes));
        for (int i = 1; i < passes.size(); i++) {
            // Each adjacent pair is compared; equal passes satisfy <= 0, so ties don't break the
            // order check.
            assertTrue(passes.get(i - 1) + " before " + passes.get(i), passes.get(i - 1).compareTo(passes.get(i)) <= 0);
        }
        assertEquals("23:30", WidgetStateStore.getState(5).getTime());

        // With "all lines" checked the stop is asked whole, whatever else is checked.
        line185.setChecked(false);
        // 185 is now unchecked, yet it still comes back, which shows the whole stop was asked.
        all.setChecked(true);
        WidgetStateStore.saveState(state);
        assertEquals(new TreeSet<>(Arrays.asList("121", "185")), lines(DialogUtils.fetchState(5, false).getDepartures()));

        // Widget 6 never had a state saved, so fetchState gives null.
        assertNull(DialogUtils.fetchState(6, true));
    }

    private static TreeSet<String> lines(List<Pasada> passes) {
        TreeSet<String> lines = new TreeSet<>();
        for (Pasada pass : passes) {
            lines.add(pass.getLinea());
        }
        return lines;
    }
}
