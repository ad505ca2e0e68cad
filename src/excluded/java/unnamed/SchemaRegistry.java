/*
 * Caches one MessageSerializer per message class in the process-wide INSTANCE. On a cache miss,
 * schemaFor asks the factory for the class's ProtoMessageInfo and builds either an r around its
 * schema or a serializer from q.k. The result is stored with putIfAbsent, so concurrent callers
 * share whichever serializer was stored first.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzjt;
import com.google.android.gms.internal.measurement.zzjv;

import java.nio.charset.Charset;
import java.util.concurrent.ConcurrentHashMap;

public final class SchemaRegistry
{
    public static final SchemaRegistry INSTANCE;
    public final ConcurrentHashMap<Class<?>, MessageSerializer> schemaCache;
    public final FactoryHolder schemaFactory;
    
    static {
        INSTANCE = new SchemaRegistry();
    }
    
    public SchemaRegistry() {
        this.schemaCache = new ConcurrentHashMap<Class<?>, MessageSerializer>();
        this.schemaFactory = new FactoryHolder(1);
    }
    
    public final MessageSerializer schemaFor(final Class value) {
        final Charset charset = zzjv.a;
        if (value == null) {
            // A null class fails fast with the message messageType.
            throw new NullPointerException("messageType");
        }
        MessageSerializer putIfAbsent;
        if ((putIfAbsent = this.schemaCache.get(value)) == null) {
            final FactoryHolder schemaFactory = this.schemaFactory;
            schemaFactory.getClass();
            zzjt.class.isAssignableFrom(value);
            final ProtoMessageInfo info = ((MessageInfoFactory) schemaFactory.value).messageInfoFor(value);
            // Bit 0x2 of flags selects the r path: flags 3 takes it, flags 1 does not.
            final boolean b = (info.flags & 0x2) == 0x2;
            com.google.android.gms.internal.measurement.o instance = DefaultSchemaHolder.INSTANCE;
            if (b) {
                putIfAbsent = new com.google.android.gms.internal.measurement.r(info.schema);
            }
            else {
                // PROTO3 syntax passes null to q.k instead of DefaultSchemaHolder.INSTANCE.
                switch (info.getSyntax()) {
                    case PROTO3: {
                        instance = null;
                        break;
                    }
                    default: {
                        break;
                    }
                }
                putIfAbsent = com.google.android.gms.internal.measurement.q.k(info, instance);
            }
            final MessageSerializer enumTrie;
            // If another thread stored a serializer for this class first, that one is returned and
            // the one built here is dropped.
            if ((enumTrie = this.schemaCache.putIfAbsent(value, putIfAbsent)) != null) {
                return enumTrie;
            }
        }
        return putIfAbsent;
    }
}
