/*
 * Read-only map whose entries sit in one array, with keys at even indices and each value right
 * after its key. An optional open-addressing table of byte, short or int slots, probed linearly,
 * points into that array. The key, value and entry views are built on first use and cached in
 * transient fields. Every mutator throws UnsupportedOperationException.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class RegularImmutableMap implements Map, Serializable {

    /**
     * The shared empty map has no table and size 0, so get returns null for every key.
     */
    public static final RegularImmutableMap EMPTY = new RegularImmutableMap(null, new Object[0], 0);
    public transient EntrySet entrySetCache;
    public transient KeySet keySetCache;
    public transient IndexedElements valuesCache;
    /**
     * Holds a byte[], short[] or int[] of array indices, or null; get picks the probing loop by
     * runtime type.
     */
    public final transient Object hashTable;
    /**
     * Key i sits at index 2*i and its value at 2*i+1, so XOR with 1 turns a key index into its
     * value index.
     */
    public final transient Object[] alternatingKeysAndValues;
    public final transient int size;

    public RegularImmutableMap(Object hashTable, Object[] alternatingKeysAndValues, int size) {
        this.hashTable = hashTable;
        this.alternatingKeysAndValues = alternatingKeysAndValues;
        this.size = size;
    }

    @Override
    public final ImmutableSet keySet() {
        // The key view is built from the shared array with first argument 0, while values() and
        // containsValue use 1, matching the even/odd layout.
        KeySet ks = keySetCache;
        if (ks == null) {
            IndexedElements iv = new IndexedElements(0, size, alternatingKeysAndValues);
            ks = keySetCache = new KeySet(this, iv);
        }
        return ks;
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean containsKey(Object key) {
        // Relies on stored values never being null, because a null from get is read as a missing
        // key.
        return get(key) != null;
    }

    @Override
    public final boolean containsValue(Object value) {
        IndexedElements iv = valuesCache;
        if (iv == null) {
            iv = new IndexedElements(1, size, alternatingKeysAndValues);
            valuesCache = iv;
        }
        return iv.contains(value);
    }

    @Override
    public final Set entrySet() {
        EntrySet es = entrySetCache;
        if (es == null) {
            es = entrySetCache = new EntrySet(this, alternatingKeysAndValues, size);
        }
        return es;
    }

    @Override
    public final boolean equals(Object object) {
        boolean equal;
        if (object == this) {
            equal = true;
        } else if (object instanceof Map) {
            Map that = (Map) object;
            // Equality is delegated to the entry-set views, so any Map holding the same entries
            // compares equal whatever its class.
            Set is = entrySet();
            Set es = that.entrySet();
            equal = ((ImmutableSet) is).equals(es);
        } else {
            equal = false;
        }
        return equal;
    }

    @Override
    public final Object get(Object key) {
        Object result;
        result:
        {
            // A null key skips every lookup and falls through to the null result.
            if (key != null) {
                Object[] keyOrValues = alternatingKeysAndValues;
                // A one-entry map compares its single key directly without using the table.
                if (size == 1) {
                    Object k = keyOrValues[0];
                    Objects.requireNonNull(k);
                    if (k.equals(key)) {
                        result = keyOrValues[1];
                        Objects.requireNonNull(result);
                        break result;
                    }
                }
                else {
                    // With size other than 1 and no table, as in EMPTY, every lookup falls through
                    // to null.
                    Object hashTable = this.hashTable;
                    if (hashTable != null) {
                        if (hashTable instanceof byte[]) {
                            byte[] bs = (byte[]) hashTable;
                            // Masking with length-1 keeps the probe inside the table. Every slot
                            // is reached only when the length is a power of two: with length 8, m
                            // is 7 and a smeared hash of 13 probes slots 5, 6, 7, then 0.
                            int m = bs.length - 1;
                            // The loop ends only on a match or an empty slot, so the table must
                            // keep at least one empty slot.
                            for (int i = Hashing.smear(key.hashCode()); ; i++) {
                                i &= m;
                                // Masking with 0xFF reads the slot as unsigned, so indices up to
                                // 254 fit and 255 marks an empty slot.
                                final int b = bs[i] & 0xFF;
                                if (b == 255) {
                                    break;
                                }
                                if (key.equals(keyOrValues[b])) {
                                    // A slot holding 4 points at a key at index 4, and 4 ^ 1 gives
                                    // its value at index 5.
                                    result = keyOrValues[b ^ 1];
                                    break result;
                                }
                            }
                        } else if (hashTable instanceof short[]) {
                            short[] ss = (short[]) hashTable;
                            int m = ss.length - 1;
                            int i = Hashing.smear(key.hashCode());
                            while (true) {
                                i &= m;
                                // Casting to char reads the slot as unsigned, so 65535 is the
                                // empty marker rather than -1.
                                char c = (char) ss[i];
                                if (c == 65535) {
                                    break;
                                }
                                if (key.equals(keyOrValues[c])) {
                                    result = keyOrValues[c ^ 1];
                                    break result;
                                }
                                i++;
                            }
                        } else {
                            // Wide tables store plain ints and use -1 as the empty marker.
                            int[] is = (int[]) hashTable;
                            int m = is.length - 1;
                            int i = Hashing.smear(key.hashCode());
                            while (true) {
                                i &= m;
                                int x = is[i];
                                if (x == -1) {
                                    break;
                                }
                                if (!key.equals(keyOrValues[x])) {
                                    i++;
                                } else {
                                    result = keyOrValues[x ^ 1];
                                    break result;
                                }
                            }
                        }
                    }
                }
            }
            // Reached for a null key, a non-matching single key, a missing table, or a probe that
            // hits an empty slot.
            result = null;
        }
        if (result == null) {
            return null;
        } else {
            return result;
        }
    }

    @Override
    public final Object getOrDefault(Object key, Object defaultValue) {
        // A missing key or a null key both yield defaultValue.
        Object key2 = get(key);
        if (key2 == null) {
            key2 = defaultValue;
        }
        return key2;
    }

    @Override
    public final int hashCode() {
        // Builds and caches the entry view just as entrySet() does.
        EntrySet es = entrySetCache;
        if (es == null) {
            es = entrySetCache = new EntrySet(this, alternatingKeysAndValues, size);
        }
        int result = 0;
        for (Object object : es) {
            int entryHash;
            if (object != null) {
                entryHash = object.hashCode();
            } else {
                entryHash = 0;
            }
            // Adds up the entry hashes with int wraparound, the sum the Map contract requires. The
            // double bitwise NOT leaves the value unchanged.
            result = ~~(result + entryHash);
        }
        return result;
    }

    @Override
    public final boolean isEmpty() {
        return size() == 0;
    }

    @Override
    public final Object put(Object key, Object value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void putAll(Map map) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object remove(Object object) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final int size() {
        return size;
    }

    @Override
    public final String toString() {
        int size = this.size;
        // A negative size is rejected with IllegalArgumentException before anything is built.
        if (size >= 0) {
            // Starts with 8 characters per entry, computed in long and capped at 2^30, so 3
            // entries start at 24. Output looks like {a=1, b=2}.
            StringBuilder sb = new StringBuilder((int) Math.min(size * 8L, 1073741824L));
            sb.append('{');
            boolean first = true;
            for (Object o : entrySet()) {
                Map.Entry e = (Map.Entry) o;
                if (!first) {
                    sb.append(", ");
                }
                first = false;
                sb.append(e.getKey());
                sb.append('=');
                sb.append(e.getValue());
            }
            sb.append('}');
            return sb.toString();
        } else {
            String message = Outlines.concat(size, "size cannot be negative but was: ");
            throw new IllegalArgumentException(message);
        }
    }

    @Override
    public final Collection values() {
        // Shares the cached value view with containsValue, so whichever runs first builds it.
        IndexedElements iv = valuesCache;
        if (iv == null) {
            iv = new IndexedElements(1, size, alternatingKeysAndValues);
            valuesCache = iv;
        }
        return iv;
    }
}
