/*
 * Builds a lookup table from OverflowPolicy ordinals to small case numbers (SUSPEND 1, DROP_LATEST
 * 2, DROP_OLDEST 3) for switching on that enum; any slot not filled stays 0.
 */
package unnamed;

public abstract class BufferOverflowSwitchMap {
    public static final int[] $SwitchMap$unnamed$OverflowPolicy;

    static {
        int[] is = new int[OverflowPolicy.values().length];
        // Each constant is guarded separately, so a NoSuchFieldError for one leaves its slot 0
        // while the others are still filled.
        try {
            is[OverflowPolicy.SUSPEND.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[OverflowPolicy.DROP_LATEST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[OverflowPolicy.DROP_OLDEST.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$OverflowPolicy = is;
    }
}
