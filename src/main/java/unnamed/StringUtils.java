/*
 * Holds one static helper that joins two strings and two ints in order; the private constructor
 * keeps the class from being instantiated.
 */
package unnamed;

/** String helpers. */
public final class StringUtils {
    private StringUtils() {
    }

    /** "android:switcher:" , 5, ":", 1 gives "android:switcher:5:1". */
    public static String joinWithInts(String first, int second, String third, int fourth) {
        return first + second + third + fourth;
    }
}
