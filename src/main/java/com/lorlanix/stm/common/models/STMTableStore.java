/*
 * Caches STMTable timetables per bus line, day type, way and loader, in a lazily built Store with
 * a memory layer and one JSON file per key in the app's files directory. When both memory and disk
 * miss, the key's loader runs, and its table is turned into UTF-8 JSON bytes; the persister writes
 * those bytes and the parser reads them back with Gson, so the JSON form is also the disk format.
 * init must run before get or contains, since both read the static context.
 */
package com.lorlanix.stm.common.models;

import android.annotation.SuppressLint;
import android.content.Context;

import com.google.gson.Gson;

import com.nytimes.android.external.store3.base.Persister;
import com.nytimes.android.external.store3.base.impl.MemoryPolicy;
import com.nytimes.android.external.store3.base.impl.Store;
import com.nytimes.android.external.store3.base.impl.StoreBuilder;
import com.nytimes.android.external.store3.util.ParserException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import io.reactivex.Maybe;
import io.reactivex.Single;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import unnamed.StmTableLoader;

@SuppressLint("StaticFieldLeak")
public final class STMTableStore
{
    /**
     * Set by init and read on every contains call, but buildStore reads it only once, so a later
     * init changes where contains looks without moving the store that is already built.
     */
    private static Context context;
    public static final STMTableStore INSTANCE = new STMTableStore();
    /**
     * Built through createStore on the first get, not at class load, so init only has to run
     * before that first get.
     */
    private static final Lazy storeDelegate = LazyKt.lazy(STMTableStore::createStore);

    private STMTableStore() {}

    /**
     * Static bridges: the store's fetcher lambda calls fetchTable, FilePersister calls
     * fileNameFor, and the lazy delegate calls createStore.
     */
    public static Single<BufferedSource> fetchTable(StoreKey key)
        throws Exception
    {
        return fetchKey(key);
    }

    public static String fileNameFor(StoreKey key)
    {
        return keyFileName(key);
    }

    public static Store<STMTable, StoreKey> createStore()
    {
        return buildStore();
    }

    /**
     * Runs the loader as soon as it is called, not on subscription, so a loader exception is
     * thrown from here, and a null table fails with NullPointerException rather than giving an
     * empty result.
     */
    private final Single<BufferedSource> fetcher(StoreKey key)
        throws Exception
    {
        StmTableLoader provider = key.getProvider();
        String busLine = key.getBusLine();
        DayType dayType = key.getDayType();
        STMTable table = provider.loadTable(busLine, key.getWay(), dayType);
        Intrinsics.checkNotNull(table);
        return Single.just(source(table));
    }

    private final Store<STMTable, StoreKey> getStore()
    {
        Object value = storeDelegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (Store<STMTable, StoreKey>) value;
    }

    private final Gson provideGson()
    {
        return new Gson();
    }

    /**
     * The table becomes a Gson JSON string, then UTF-8 bytes, then an in-memory BufferedSource;
     * this is the raw form the persister saves.
     */
    private final BufferedSource source(STMTable table)
    {
        String json = provideGson().toJson(table);
        Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");

        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
        ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);

        return Okio.buffer(Okio.source(inputStream));
    }

    private static final Store<STMTable, StoreKey> buildStore()
    {
        Context c = context;
        // Without init, this throws UninitializedPropertyAccessException and no store is built.
        if (c == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        File file = c.getFilesDir();
        Gson gson = INSTANCE.provideGson();
        // In-memory entries: at most 100, expiring 24 hours after being written. The store keeps
        // requests in flight for at most a minute.
        MemoryPolicy memoryPolicy = MemoryPolicy.builder().setMemorySize(100L)
                .setExpireAfterWrite(24L).setExpireAfterTimeUnit(TimeUnit.HOURS).build();
        return StoreBuilder.<StoreKey, BufferedSource, STMTable>parsedWithKey()
                .fetcher(key -> {
                    try {
                        // Checked exceptions leave the lambda unwrapped, through rethrow.
                        return fetchTable(key);
                    } catch (Exception e) {
                        throw STMTableStore.<RuntimeException>rethrow(e);
                    }
                })
                .persister(new FilePersister(file))
                .parser(source -> {
                    // Closing the reader also closes the source's stream; read errors become a
                    // ParserException.
                    try (InputStreamReader reader = new InputStreamReader(source.inputStream(), StandardCharsets.UTF_8)) {
                        return gson.fromJson(reader, STMTable.class);
                    } catch (IOException e) {
                        throw new ParserException(e);
                    }
                })
                .memoryPolicy(memoryPolicy)
                .open();
    }

    /** The loader's exception goes on as it is, so the store's request cache wraps it as its cause. */
    @SuppressWarnings("unchecked")
    private static <E extends Exception> E rethrow(Exception e) throws E
    {
        throw (E) e;
    }

    /** Raw JSON tables on disk, one file per key named by fileNameFor. */
    private static final class FilePersister implements Persister<BufferedSource, StoreKey>
    {
        private final File directory;

        FilePersister(File directory)
        {
            this.directory = directory;
        }

        @Override
        public Maybe<BufferedSource> read(StoreKey key)
        {
            // A missing file gives an empty Maybe, so the store falls through to the fetcher; an
            // existing file is opened only on subscription.
            File file = new File(directory, fileNameFor(key));
            return file.exists() ? Maybe.fromCallable(() -> Okio.buffer(Okio.source(file))) : Maybe.empty();
        }

        @Override
        public Single<Boolean> write(StoreKey key, BufferedSource raw)
        {
            return Single.fromCallable(() -> {
                // Okio.sink(File) truncates, so the file is replaced with the new bytes; the sink
                // is closed before raw is closed and true is returned.
                try (BufferedSink sink = Okio.buffer(Okio.sink(new File(directory, fileNameFor(key))))) {
                    sink.writeAll(raw);
                }
                raw.close();
                return true;
            });
        }
    }

/**
 * File names come from StoreKey alone, so contains and FilePersister agree on the file for each
 * key.
 */
private static final String keyFileName(StoreKey key)
{
    Intrinsics.checkNotNullParameter(key, "key");
    return key.toFileName();
}

private static final Single<BufferedSource> fetchKey(StoreKey key)
    throws Exception
{
    Intrinsics.checkNotNullParameter(key, "key");
    return INSTANCE.fetcher(key);
}
/**
 * Checks disk only: a table held only in memory, or not yet written, reports false. Throws if init
 * has not run.
 */
public final boolean contains(String busLine , DayType dayType , Way way , StmTableLoader provider)
{
    Intrinsics.checkNotNullParameter(busLine, "busLine");
    Intrinsics.checkNotNullParameter(dayType, "dayType");
    Intrinsics.checkNotNullParameter(way, "way");
    Intrinsics.checkNotNullParameter(provider, "provider");

    StoreKey storeKey = new StoreKey(busLine, dayType, way, provider);

    Context c = context;
    if (c ==  null){
        Intrinsics.throwUninitializedPropertyAccessException("context");
        throw null;
    }
    File file = c.getFilesDir();

    return new File(file , storeKey.toFileName()).exists();
}

/**
 * The store's value for the key: from memory, else from its file, else from the provider. The
 * store is built lazily, so init must have run first.
 */
public final Single<STMTable> get(String busLine , DayType dayType , Way way , StmTableLoader provider)
{
    Intrinsics.checkNotNullParameter(busLine, "busLine");
    Intrinsics.checkNotNullParameter(dayType, "dayType");
    Intrinsics.checkNotNullParameter(way, "way");
    Intrinsics.checkNotNullParameter(provider, "provider");

    // A new key is made on every call, so store hits depend on StoreKey equality.
    StoreKey storeKey = new StoreKey(busLine, dayType, way, provider);

    return this.getStore().get(storeKey);
}

/**
 * Keeps the given context in a static field for the life of the process; only its files directory
 * is used.
 */
public final void init(Context context)
{
    Intrinsics.checkNotNullParameter(context, "context");

    STMTableStore.context = context;
}

}
