/*
 * Builds an int table indexed by JsonTokenType ordinal, giving NUMBER through NULL the case
 * numbers 1 to 6 and leaving other constants at 0.
 */
package unnamed;

/**
 * Ordinal lookup table for switch statements over {@link JsonTokenType}.
 */
public abstract class JsonTokenMap {
    public static final int[] $SwitchMap$unnamed$JsonTokenType = new int[JsonTokenType.values().length];

    static {
        // Each store has its own try, so a constant absent from the enum at run time raises
        // NoSuchFieldError, which is ignored while the other entries still get set.
        try {
            $SwitchMap$unnamed$JsonTokenType[JsonTokenType.NUMBER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$JsonTokenType[JsonTokenType.STRING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$JsonTokenType[JsonTokenType.BOOLEAN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$JsonTokenType[JsonTokenType.BEGIN_ARRAY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$JsonTokenType[JsonTokenType.BEGIN_OBJECT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$JsonTokenType[JsonTokenType.NULL.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
