package com.lorlanix.stm.common.models;

import static org.junit.Assert.assertEquals;

import com.lorlanix.stm.common.models.immREST.VariantesResponse;
import com.lorlanix.stm.common.models.realtime.NextETABody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import unnamed.RealTimeRequest;

/**
 * A stop's chosen lines: their rows in the lines picker ("all lines" first), the button's label,
 * and the variants the real-time request asks for.
 */
@RunWith(RobolectricTestRunner.class)
public class StopStateTest {
    /** Stop 1003 as the server describes it: lines 17, 121 (two variants) and 185, keyed by code. */
    private static StopState state(String... selected) {
        HashMap<String, String> lines = new HashMap<>();
        lines.put("4", "121");
        lines.put("7", "185");
        lines.put("2", "17");
        HashMap<String, List<String>> variants = new HashMap<>();
        variants.put("4", Arrays.asList("1211", "1212"));
        variants.put("7", Arrays.asList("1851"));
        variants.put("2", Arrays.asList("1701"));
        VariantesResponse variantes = new VariantesResponse("Av. 18 de Julio y Ejido", new HashMap<>(), variants, lines);
        return new StopState(new ArrayList<>(Arrays.asList(selected)), null, variantes);
    }

    private static List<Integer> variants(StopState state) {
        List<Integer> asked = ((NextETABody) new RealTimeRequest(1003, state).invoke()).getVariante();
        asked.sort(null);
        return asked;
    }

    @Test
    public void noLineChosenMeansAllLines() {
        StopState state = state();
        assertEquals(Arrays.asList("17", "121", "185"), state.getBusLinesStrings());
        assertEquals(new HashSet<>(Arrays.asList(0)), state.getSelectedIndexes());
        assertEquals("Todas las líneas", state.getSelectedBusLines(RuntimeEnvironment.getApplication()));
        assertEquals(Arrays.asList(1211, 1212, 1701, 1851), variants(state));
        assertEquals(1003, ((NextETABody) new RealTimeRequest(1003, state).invoke()).getParada());
    }

    @Test
    public void chosenLinesKeepTheirRowsTheirLabelAndTheirVariants() {
        StopState state = state("121", "185");
        // Row 0 is "all lines", so the sorted lines sit one row further down.
        assertEquals(new HashSet<>(Arrays.asList(2, 3)), state.getSelectedIndexes());
        assertEquals("121 - 185", state.getSelectedBusLines(RuntimeEnvironment.getApplication()));
        assertEquals(Arrays.asList(1211, 1212, 1851), variants(state));
    }
}
