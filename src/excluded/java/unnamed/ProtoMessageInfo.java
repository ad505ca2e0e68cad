/*
 * Keeps a schema, an info string and an object array, and decodes an integer flags value from the
 * leading chars of the info string when constructed. getSyntax reads that value: bit 1 picks
 * PROTO2 before anything else, otherwise bit 4 picks EDITIONS, else PROTO3.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzlc;
import com.google.android.gms.internal.measurement.zzln;

public final class ProtoMessageInfo {

    public final zzlc schema;
    public final String info;
    public final Object[] objects;
    public final int flags;

    public ProtoMessageInfo(zzlc schema, String info, Object[] objects) {
        this.schema = schema;
        this.info = info;
        this.objects = objects;
        // The info string must be non-empty, since charAt(0) throws on an empty one.
        char firstChar = info.charAt(0);
        if (firstChar < '\ud800') {
            this.flags = firstChar;
            return;
        }
        // Flags are spread over several chars, 13 bits each, while the char is in the high range
        int x = firstChar & 8191;
        int i = 1;
        int y = 13;
        while (true) {
            int nextChar = info.charAt(i);
            if (nextChar >= '\ud800') {
                x |= (nextChar & 8191) << y;
                y += 13;
                i++;
            } else {
                // The first char below 0xD800 ends the run and supplies the highest bits; e.g.
                // chars 0xD805 then 0x0001 give 0x1805 | (1 << 13) = 0x3805.
                this.flags = x | (nextChar << y);
                return;
            }
        }
    }

    public final zzlc getSchema() {
        return schema;
    }

    public final zzln getSyntax() {
        int flags = this.flags;
        if ((flags & 1) != 0) {
            return zzln.PROTO2;
        }
        // Bit 4 is tested alone, e.g. flags 4 or 6 give EDITIONS and flags 0 or 2 give PROTO3.
        return (flags & 4) == 4 ? zzln.EDITIONS : zzln.PROTO3;
    }

    public final String getInfo() {
        return info;
    }

    public final Object[] getObjects() {
        return objects;
    }
}
