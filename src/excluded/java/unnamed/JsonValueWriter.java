/*
 * Writes objects as JSON through an Android JsonWriter, acting as both the field-level and the
 * value-level encoding context handed to encoders. writeValue dispatches on the runtime type:
 * null, numbers, byte arrays as Base64, other arrays and collections as JSON arrays, maps with
 * String keys as objects, then registered object encoders, registered value encoders and enums.
 * writeField writes a name followed by its value, applying the null-omission setting. Encoders
 * receive this same instance and call back into its add and write methods, so nested objects are
 * written depth-first into one stream, and checked exceptions from the writer are rethrown
 * unchecked.
 */
package unnamed;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class JsonValueWriter implements ObjectEncodingContext, ValueEncodingContext {
    public final boolean open;
    public final JsonWriter writer;
    public final HashMap classAdapters;
    public final HashMap primitiveAdapters;
    public final FallbackEncoder reflectiveAdapter;
    public final boolean omitNullValues;

    public JsonValueWriter(Writer writer, HashMap classAdapters, HashMap primitiveAdapters, FallbackEncoder reflectiveAdapter, boolean omitNullValues) {
        this.open = true;
        // The caller's writer is wrapped here, and every name and value then goes through this one
        // JsonWriter.
        this.writer = new JsonWriter(writer);
        this.classAdapters = classAdapters;
        this.primitiveAdapters = primitiveAdapters;
        this.reflectiveAdapter = reflectiveAdapter;
        this.omitNullValues = omitNullValues;
    }

    @Override
    public final ObjectEncodingContext add(FieldSpec field, Object obj) throws IOException {
        // Delegating to writeField makes the null-omission rule apply to object-valued fields as
        // well.
        return writeField(obj, field.name);
    }

    @Override
    public final ValueEncodingContext writeString(String str) throws IOException {
        checkOpen();
        this.writer.value(str);
        return this;
    }

    @Override
    public final ValueEncodingContext writeBoolean(boolean value) throws IOException {
        checkOpen();
        this.writer.value(value);
        return this;
    }

    @Override
    public final ObjectEncodingContext addBoolean(FieldSpec field, boolean value) throws IOException {
        // Primitive fields are written unconditionally, since a primitive cannot be null and
        // omitNullValues has nothing to skip.
        String str = field.name;
        checkOpen();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.name(str);
        checkOpen();
        jsonWriter.value(value);
        return this;
    }

    @Override
    public final ObjectEncodingContext addInt(FieldSpec field, int value) throws IOException {
        String str = field.name;
        checkOpen();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.name(str);
        checkOpen();
        // Widened to long so the int goes through the long overload of value.
        jsonWriter.value((long) value);
        return this;
    }

    @Override
    public final ObjectEncodingContext addDouble(FieldSpec field, double value) throws IOException {
        String str = field.name;
        checkOpen();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.name(str);
        checkOpen();
        jsonWriter.value(value);
        return this;
    }

    @Override
    public final ObjectEncodingContext addLong(FieldSpec field, long value) throws IOException {
        String str = field.name;
        checkOpen();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.name(str);
        checkOpen();
        jsonWriter.value(value);
        return this;
    }

    public final JsonValueWriter writeValue(Object obj) {
        try {
            JsonWriter jsonWriter = this.writer;
            if (obj == null) {
                jsonWriter.nullValue();
                return this;
            } else if (obj instanceof Number) {
                jsonWriter.value((Number) obj);
                return this;
            } else if (obj.getClass().isArray()) {
                // A byte[] is written as one Base64 string rather than an array of numbers; flag 2
                // is NO_WRAP, so no line breaks are inserted.
                if (obj instanceof byte[]) {
                    byte[] bytes = (byte[]) obj;
                    checkOpen();
                    jsonWriter.value(Base64.encodeToString(bytes, 2));
                    return this;
                }
                jsonWriter.beginArray();
                // Primitive arrays need their own loops because they cannot be cast to Object[].
                if (obj instanceof int[]) {
                    for (int value : (int[]) obj) {
                        jsonWriter.value((long) value);
                    }
                } else if (obj instanceof long[]) {
                    for (long value : (long[]) obj) {
                        checkOpen();
                        jsonWriter.value(value);
                    }
                } else if (obj instanceof double[]) {
                    for (double value : (double[]) obj) {
                        jsonWriter.value(value);
                    }
                } else if (obj instanceof boolean[]) {
                    for (boolean value : (boolean[]) obj) {
                        jsonWriter.value(value);
                    }
                } else if (obj instanceof Number[]) {
                    // Going through writeValue turns null elements into JSON null.
                    for (Number number : (Number[]) obj) {
                        writeValue(number);
                    }
                } else {
                    // Any other array is treated as Object[], each element encoded recursively by
                    // its runtime type.
                    for (Object element : (Object[]) obj) {
                        writeValue(element);
                    }
                }
                jsonWriter.endArray();
                return this;
            } else if (obj instanceof Collection) {
                Collection collection = (Collection) obj;
                jsonWriter.beginArray();
                for (Object element : collection) {
                    writeValue(element);
                }
                jsonWriter.endArray();
                return this;
            } else {
                // Maps become JSON objects whose entries follow the same null-omission rule as
                // fields.
                if (obj instanceof Map) {
                    Map map = (Map) obj;
                    jsonWriter.beginObject();
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        Object key = entry.getKey();
                        try {
                            writeField(entry.getValue(), (String) key);
                        } catch (ClassCastException e) {
                            // A key that is not a String fails the cast and is reported as
                            // EncodingFailure naming the key and its class.
                            throw new EncodingFailure(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", new Object[]{key, key.getClass()}), e);
                        }
                    }
                    jsonWriter.endObject();
                    return this;
                }
                Class<?> cls = obj.getClass();
                // Encoders are looked up by exact runtime class, so a subclass of a registered
                // class does not match its entry.
                EncoderBase objectEncoder = (FieldObjectEncoder) this.classAdapters.get(cls);
                if (objectEncoder != null) {
                    jsonWriter.beginObject();
                    // The encoder writes the object's fields through this context between the
                    // braces opened and closed here.
                    objectEncoder.encode(obj, this);
                    jsonWriter.endObject();
                    return this;
                }
                Class<?> cls2 = obj.getClass();
                // Value encoders write a bare value, so no braces are opened around them.
                EncoderBase valueEncoder = (PlainValueEncoder) this.primitiveAdapters.get(cls2);
                if (valueEncoder != null) {
                    valueEncoder.encode(obj, this);
                    return this;
                } else if (!(obj instanceof Enum)) {
                    jsonWriter.beginObject();
                    this.reflectiveAdapter.encode(obj, this);
                    throw null;
                }
                // Enums implementing NumberedEnum are written as their number, so a constant
                // numbered 3 becomes 3; other enums are written by name.
                if (obj instanceof NumberedEnum) {
                    int number = ((NumberedEnum) obj).getNumber();
                    checkOpen();
                    jsonWriter.value((long) number);
                } else {
                    String name = ((Enum) obj).name();
                    checkOpen();
                    jsonWriter.value(name);
                }
                return this;
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so nothing is ever returned here; checked IOExceptions
            // from the writer escape without being declared.
            throw sneakyThrow(thrown);
        }
    }

    public final JsonValueWriter writeField(Object obj, String str) throws IOException {
        // With omitNullValues set, a null value writes neither the name nor a value; otherwise a
        // null writes the name followed by JSON null.
        if (this.omitNullValues) {
            if (obj != null) {
                checkOpen();
                this.writer.name(str);
                writeValue(obj);
            }
        } else if (obj == null) {
            checkOpen();
            this.writer.name(str);
            this.writer.nullValue();
        } else {
            checkOpen();
            this.writer.name(str);
            writeValue(obj);
        }
        return this;
    }

    /**
     * Runs before many name and value writes and throws IllegalStateException whenever open is
     * false.
     */
    public final void checkOpen() {
        if (!this.open) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter is unchecked and erased, so the original throwable is
        // thrown unchanged.
        throw (T) thrown;
    }
}
