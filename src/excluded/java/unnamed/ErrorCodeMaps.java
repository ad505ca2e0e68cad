/*
 * Tables that turn the ordinals of the RV and dw enums into case numbers starting at 1. Each entry
 * is set inside its own try, so a NoSuchFieldError for one constant leaves the other entries set
 * and that constant's slot at 0.
 */
package unnamed;

public abstract class ErrorCodeMaps
{
    public static final int[] $SwitchMap$unnamed$RV = new int[RV.values().length];
    public static final int[] $SwitchMap$unnamed$dw;

    static {
        try {
            $SwitchMap$unnamed$RV[RV.OK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$RV[RV.BAD_CONFIG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$RV[RV.AUTH_ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$dw = new int[dw.values().length];
        try {
            $SwitchMap$unnamed$dw[dw.OK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$dw[dw.BAD_CONFIG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
