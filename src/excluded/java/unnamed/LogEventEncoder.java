/*
 * Encodes a DroppedEventsRecord as two tagged fields through a FieldWriter: logSource under tag 1,
 * then droppedCount under tag 2. The descriptors are built once in the static initializer and
 * shared by the single INSTANCE.
 */
package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

public final class LogEventEncoder implements ValueEncoder {
    public static final EncodedField LOG_EVENT_DROPPED_DESCRIPTOR;
    public static final EncodedField LOG_SOURCE_DESCRIPTOR;
    public static final LogEventEncoder INSTANCE = new LogEventEncoder();

    static {
        // Each descriptor carries a FieldTag annotation in an unmodifiable properties map, and the
        // number set on the builder becomes the field's tag.
        TagBuilder sourceTag = TagBuilder.create();
        sourceTag.tag = 1;
        TagAnnotation sourceAnnotation = sourceTag.build();
        HashMap sourceProperties = new HashMap();
        sourceProperties.put(FieldTag.class, sourceAnnotation);
        LOG_SOURCE_DESCRIPTOR = new EncodedField("logSource", Collections.unmodifiableMap(new HashMap(sourceProperties)));
        TagBuilder droppedTag = TagBuilder.create();
        droppedTag.tag = 2;
        TagAnnotation droppedAnnotation = droppedTag.build();
        HashMap droppedProperties = new HashMap();
        droppedProperties.put(FieldTag.class, droppedAnnotation);
        LOG_EVENT_DROPPED_DESCRIPTOR = new EncodedField("logEventDropped", Collections.unmodifiableMap(new HashMap(droppedProperties)));
    }

    @Override // unnamed.ValueEncoder
    public final void encode(Object value, Object output) throws IOException {
        // Both casts throw ClassCastException for any other value or output type.
        DroppedEventsRecord record = (DroppedEventsRecord) value;
        FieldWriter writer = (FieldWriter) output;
        String logSource = record.logSource;
        writer.add(LOG_SOURCE_DESCRIPTOR, logSource);
        writer.add(LOG_EVENT_DROPPED_DESCRIPTOR, record.droppedCount);
    }
}
