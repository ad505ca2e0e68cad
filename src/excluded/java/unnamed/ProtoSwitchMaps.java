/*
 * Holds two tables, filled once when the class is initialized, that turn constants of the zzms and
 * zzmz enums into small case numbers. Code can then switch on the number read from a table at a
 * constant's ordinal instead of on the constant itself. The zzms table numbers 18 named constants
 * from 1 to 18 and the zzmz table numbers 9 from 1 to 9, in the order the assignments appear.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzms;
import com.google.android.gms.internal.measurement.zzmz;

public abstract class ProtoSwitchMaps {
    /**
     * Sized from values() at class load, so every constant the runtime enum holds has a slot;
     * slots not assigned below keep 0, which is never a case number, so such a constant matches
     * none of the numbered cases.
     */
    public static final int[] $SwitchMap$com$google$android$gms$internal$measurement$zzms = new int[zzms.values().length];
    /**
     * Declared final without an initializer, so it must be assigned exactly once in the static
     * block, which happens only after the zzms table is filled.
     */
    public static final int[] $SwitchMap$com$google$android$gms$internal$measurement$zzmz;

    // Maps enum ordinals to switch case indices; constants missing at runtime are skipped.
    static {
        // Each assignment has its own try, so one absent constant leaves only its own slot at 0
        // and every later entry is still written.
        try {
            // The slot at DOUBLE's ordinal gets 1; the number follows this order, not the ordinal,
            // so reordering the enum leaves it unchanged.
            $SwitchMap$com$google$android$gms$internal$measurement$zzms[zzms.DOUBLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzms[zzms.FLOAT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzms[zzms.INT64.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzms[zzms.UINT64.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzms[zzms.INT32.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzms[zzms.FIXED64.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzms[zzms.FIXED32.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzms[zzms.BOOL.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzms[zzms.GROUP.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzms[zzms.MESSAGE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzms[zzms.STRING.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzms[zzms.BYTES.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzms[zzms.UINT32.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzms[zzms.SFIXED32.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzms[zzms.SFIXED64.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzms[zzms.SINT32.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzms[zzms.SINT64.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            // ENUM closes the zzms table with 18; a further constant would take 19 and need a
            // matching branch wherever this table is switched on.
            $SwitchMap$com$google$android$gms$internal$measurement$zzms[zzms.ENUM.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        // Built the same way as the first table, with its size taken from zzmz.values().
        $SwitchMap$com$google$android$gms$internal$measurement$zzmz = new int[zzmz.values().length];
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzmz[zzmz.INT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzmz[zzmz.LONG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzmz[zzmz.FLOAT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzmz[zzmz.DOUBLE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzmz[zzmz.BOOLEAN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzmz[zzmz.STRING.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzmz[zzmz.BYTE_STRING.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzmz[zzmz.ENUM.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            // MESSAGE ends the zzmz table with 9; numbering restarts at 1 in this table, so a
            // number from one table means nothing in a switch built on the other.
            $SwitchMap$com$google$android$gms$internal$measurement$zzmz[zzmz.MESSAGE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
    }
}
