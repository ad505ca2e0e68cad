package unnamed;

import com.lorlanix.stm.map.models.Recent;

import java.util.Comparator;

/**
 * The app's list orders, chosen by kind: 6 and 8 order by name (a company's or a line's, whole
 * numbers by value before other names: "2" before "121" before "CA1"); 10 and 11 put the latest
 * recent first.
 */
public final class ComparatorById implements Comparator<Object> {
    public final int kind;

    public ComparatorById(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        switch (kind) {
            case 10:
            case 11:
                return Long.compare(((Recent) b).getLastTime(), ((Recent) a).getLastTime());
            default:
                return compareNames(String.valueOf(a), String.valueOf(b));
        }
    }

    private static int compareNames(String a, String b) {
        boolean aNumber = a.matches("\\d{1,9}");
        boolean bNumber = b.matches("\\d{1,9}");
        if (aNumber && bNumber) {
            return Integer.compare(Integer.parseInt(a), Integer.parseInt(b));
        }
        if (aNumber != bNumber) {
            return aNumber ? -1 : 1;
        }
        return a.compareToIgnoreCase(b);
    }
}
