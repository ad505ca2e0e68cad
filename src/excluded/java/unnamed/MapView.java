/*
 * Exposes the tz map as a mutable java.util.Set whose behavior depends on kind. With kind 0,
 * elements are Map.Entry objects that match only when both key and value agree. With any other
 * kind, elements are keys checked through containsKey. Clearing, removal and size all act on the
 * map itself, so changes made through the view reach the map. Iteration is handed to qz, which is
 * given the same map and 0 or 1 by kind.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

// A set view over the map: kind 0 holds its entries, any other kind its keys.
public final class MapView extends AbstractSet {
    /**
     * 0 gives entry semantics, and every other value gives key semantics, as in the default branch
     * of each switch.
     */
    public final int kind;
    public final tz map;

    public MapView(tz map, int kind) {
        this.kind = kind;
        this.map = map;
    }

    public final void clear() {
        switch (kind) {
            case 0:
            default:
                this.map.clear();
        }
    }

    public final boolean contains(Object o) {
        switch (kind) {
            case 0:
                boolean result = false;
                if (o instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) o;
                    tz map = this.map;
                    map.getClass();
                    Object key = entry.getKey();
                    Object object = null;
                    sz find;
                    try {
                        // A null key is treated as absent without calling map.a, and a
                        // ClassCastException from map.a is also treated as absent instead of
                        // propagating.
                        find = key == null ? null : map.a(key, false);
                    } catch (ClassCastException e) {
                        find = null;
                    }
                    if (find != null) {
                        Object value = entry.getValue();
                        Object value2 = find.z;
                        // The key alone is not enough: the z value found must equal the entry's
                        // value, and Objects.equals lets a null value match a null z.
                        if (Objects.equals(value2, value)) {
                            object = find;
                        }
                    }
                    if (object != null) {
                        result = true;
                    }
                }
                return result;
            default:
                return this.map.containsKey(o);
        }
    }

    public final Iterator iterator() {
        switch (kind) {
            case 0:
                return new qz(map, 0);
            default:
                return new qz(map, 1);
        }
    }

    public final boolean remove(Object o) {
        boolean result = false;
        switch (kind) {
            case 0:
                if (o instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) o;
                    tz map = this.map;
                    map.getClass();
                    Object key = entry.getKey();
                    sz object = null;
                    sz find;
                    try {
                        find = key == null ? null : map.a(key, false);
                    } catch (ClassCastException e) {
                        find = null;
                    }
                    if (find != null) {
                        Object value = entry.getValue();
                        Object value2 = find.z;
                        if (Objects.equals(value2, value)) {
                            object = find;
                        }
                    }
                    if (object != null) {
                        result = true;
                        // Only a match on both key and value is passed to map.c. An entry with the
                        // right key but another value leaves the map unchanged and returns false.
                        map.c(object, true);
                    }
                }
                return result;
            default:
                tz map = this.map;
                map.getClass();
                sz find;
                boolean removedKey = false;
                // A null key is reported as not removed without calling map.a.
                if (o == null) {
                    find = null;
                } else {
                    try {
                        find = map.a(o, false);
                    } catch (ClassCastException e) {
                        find = null;
                    }
                }
                if (find != null) {
                    map.c(find, true);
                }
                if (find != null) {
                    removedKey = true;
                }
                return removedKey;
        }
    }

    public final int size() {
        switch (kind) {
            case 0:
            default:
                // Both kinds return map.q as it stands.
                return this.map.q;
        }
    }
}
