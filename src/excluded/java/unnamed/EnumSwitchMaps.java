/*
 * Maps enum ordinals to small case numbers so that switches over ValueType and
 * FieldKind.Cardinality can branch on these int arrays. Both arrays are filled once in the static
 * initializer, and any ordinal not listed stays 0.
 */
package unnamed;

// Ordinal lookup tables used by switches over these enums.
public abstract class EnumSwitchMaps {
    public static final int[] $SwitchMap$unnamed$ValueType = new int[ValueType.values().length];
    public static final int[] $SwitchMap$unnamed$FieldKind$Cardinality;

    static {
        // Each entry sits in its own try, so a NoSuchFieldError for a missing constant leaves that
        // slot at 0 while the remaining entries are still filled.
        try {
            $SwitchMap$unnamed$ValueType[ValueType.BYTE_STRING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ValueType[ValueType.MESSAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ValueType[ValueType.STRING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$FieldKind$Cardinality = new int[FieldKind.Cardinality.values().length];
        try {
            $SwitchMap$unnamed$FieldKind$Cardinality[FieldKind.Cardinality.MAP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$FieldKind$Cardinality[FieldKind.Cardinality.VECTOR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$FieldKind$Cardinality[FieldKind.Cardinality.SCALAR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
