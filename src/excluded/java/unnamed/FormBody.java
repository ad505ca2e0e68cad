/*
 * Builds an application/x-www-form-urlencoded request body from parallel lists of already encoded
 * names and values. A single routine, writeOrCountBytes, serves two callers. contentLength uses it
 * to render into a scratch buffer and report the size, and writeTo uses it to render into the
 * sink's buffer, so both see the same bytes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class FormBody extends ObjectCaster {

    public static final ContentType CONTENT_TYPE;
    public final List encodedNames;
    public final List encodedValues;

    /**
     * Both lists are copied into immutable lists. The value list must be at least as long as the
     * name list, because values are read by the name's index.
     */
    public FormBody(ArrayList encodedNames, ArrayList encodedValues) {
        this.encodedNames = ListUtil.immutableCopy(encodedNames);
        this.encodedValues = ListUtil.immutableCopy(encodedValues);
    }

    @Override
    public final long contentLength() {
        return this.writeOrCountBytes(null, true);
    }

    @Override
    public final ContentType contentType() {
        return CONTENT_TYPE;
    }

    @Override
    public final void writeTo(DataSink sink) {
        this.writeOrCountBytes(sink, false);
    }

    /**
     * Writes name=value pairs joined by '&'. For names a and b with values 1 and 2 the output is
     * a=1&b=2, so counting returns 7. When writing, the return value is 0, not a count.
     */
    public final long writeOrCountBytes(DataSink sink, boolean countBytes) {
        DataBuffer buffer;
        if (countBytes) {
            buffer = new DataBuffer();
        } else {
            buffer = sink.buffer();
        }
        List names = this.encodedNames;
        int size = names.size();
        for (int i = 0; i < size; ++i) {
            if (i > 0) {
                // '&' between pairs
                buffer.writeByte(38);
            }
            String name = (String)names.get(i);
            buffer.writeUtf8(name, 0, name.length());
            // '=' between name and value
            buffer.writeByte(61);
            String value = (String)this.encodedValues.get(i);
            buffer.writeUtf8(value, 0, value.length());
        }
        long byteCount = 0L;
        if (countBytes) {
            byteCount = buffer.size;
            // The scratch buffer is emptied once its size has been read.
            buffer.clear();
        }
        return byteCount;
    }

    static {
        CONTENT_TYPE = ContentType.of("application/x-www-form-urlencoded");
    }
}
