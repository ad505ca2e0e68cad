package com.lorlanix.stm.common.models;

import android.annotation.SuppressLint;
import android.content.Context;

import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Logger;

import unnamed.ArgumentChecks;
import unnamed.BufferedStreamSource;
import unnamed.CacheBuilder;
import unnamed.CachePolicy;
import unnamed.CachedSource;
import unnamed.CallbackAdapter;
import unnamed.CardHolder;
import unnamed.Charsets;
import unnamed.Defaults;
import unnamed.ExpiryConfig;
import unnamed.ExpiryPolicy;
import unnamed.FallbackParser;
import unnamed.GsonFactory;
import unnamed.IndexedSource;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ItemChecks;
import unnamed.JsonSource;
import unnamed.KeyLambda;
import unnamed.Lazy;
import unnamed.LazyValue;
import unnamed.LoggerProvider;
import unnamed.MergedSource;
import unnamed.Parser;
import unnamed.SourceBase;
import unnamed.StmTableLoader;
import unnamed.Store;
import unnamed.StoreApi;
import unnamed.StoreConfig;
import unnamed.StreamBuffer;
import unnamed.StreamReader;
import unnamed.SupplierLambda;
import unnamed.TypeAdapterBuilder;

/**
 * Process-wide singleton that keeps the Context passed to init in a static field. init must run
 * before the first get or contains. Until then, building the store or resolving the files
 * directory throws an uninitialized-property exception.
 */
@SuppressLint("StaticFieldLeak")
public final class STMTableStore
{
    private static Context context;
    public static final STMTableStore INSTANCE = new STMTableStore();
    /**
     * The store is built lazily on first getStore, so the Context in place at that moment decides
     * which files directory it uses.
     */
    private static final Lazy storeDelegate = new LazyValue(new SupplierLambda(11));

    private STMTableStore() {}

    public static SourceBase fetchTable(StoreKey key)
        throws Exception
    {
        return fetchKey(key);
    }

    public static String fileNameFor(StoreKey key)
    {
        return keyFileName(key);
    }

    public static StoreApi createStore()
    {
        return buildStore();
    }

    /**
     * Loads the table from the key's provider and re-encodes it as JSON, so it goes through the
     * same Gson parser as files on disk.
     */
    private final SourceBase fetcher(StoreKey key)
        throws Exception
    {
        StmTableLoader provider = key.getProvider();
        String busLine = key.getBusLine();
        DayType dayType = key.getDayType();
        STMTable table = provider.loadTable(busLine, key.getWay(), dayType);
        // A null table from the loader fails here instead of being cached.
        Intrinsics.checkNotNull(table);
        JsonSource source = source(table);
        ItemChecks.requireNonNull(source, "item is null");
        return new CachedSource(5, source);
    }

    private final StoreApi getStore()
    {
        Object value = storeDelegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (StoreApi) value;
    }

    /**
     * Each call creates a new Gson instance.
     */
    private final Gson provideGson()
    {
        return new GsonFactory().create();
    }

    private final JsonSource source(STMTable table)
    {
        String json = provideGson().toJson(table);
        Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");

        // Explicit UTF-8 so the bytes match what the STMTable parser expects.
        byte[] bytes = json.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
        ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);

        Logger logger = LoggerProvider.logger;
        StreamBuffer streamBuffer = new StreamBuffer();
        StreamReader streamReader = new StreamReader(streamBuffer, inputStream);

        return new BufferedStreamSource(streamReader);
    }

    /**
     * Wires the key-based fetcher, a persister rooted at getFilesDir(), and a Gson parser bound to
     * STMTable into one store.
     */
    private static final StoreApi buildStore()
    {
        KeyLambda fileNameResolver = new KeyLambda(11);
        ArrayList parserList = new ArrayList<>();
        CachePolicy cachePolicy = CachePolicy.UNSPECIFIED;
        KeyLambda keyFetcher = new KeyLambda(12);
        Context c = context;
        if (c == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        // Persisted tables live under the app's private files directory, which is the same place
        // contains() checks.
        File file = c.getFilesDir();
        CallbackAdapter fileSystem = new CallbackAdapter(file);
        CardHolder cardHolder = new CardHolder(fileSystem, fileNameResolver);
        Gson gson = INSTANCE.provideGson();
        TypeAdapterBuilder adapterBuilder = new TypeAdapterBuilder();
        ArgumentChecks.checkNotNull(gson, "Gson can't be null");
        adapterBuilder.gson = gson;
        adapterBuilder.type = STMTable.class;
        parserList.clear();
        parserList.add(new Parser(adapterBuilder));
        if (parserList.isEmpty()) {
            FallbackParser fallbackParser = new FallbackParser(21);
            parserList.clear();
            parserList.add(new Parser(fallbackParser));
        }
        Parser parser = new Parser(parserList);
        StoreConfig config = new StoreConfig();
        new AtomicReference<>(Defaults.DEFAULT);
        config.fetcher = keyFetcher;
        config.persister = cardHolder;
        config.parser = parser;
        config.cachePolicy = cachePolicy;

        // In-memory entries: at most 100, expiring 24 hours after being written
        CacheBuilder memoryBuilder = CacheBuilder.newBuilder();
        memoryBuilder.maximumSize(100L);
        TimeUnit hours = TimeUnit.HOURS;
        long expireSeconds = hours.toSeconds(24L);
        TimeUnit seconds = TimeUnit.SECONDS;
        memoryBuilder.expireAfterWrite(expireSeconds, seconds);
        config.memoryPolicy = new ExpiryPolicy(new ExpiryConfig(memoryBuilder, null));

        // 24 hours is 86,400 seconds, which is above the 60 seconds in a minute. So fetched
        // entries expire 60 seconds after write, while memory entries last 24 hours.
        long configuredSeconds = seconds.toSeconds(hours.toSeconds(24L));
        long minuteSeconds = TimeUnit.MINUTES.toSeconds(1L);
        ExpiryPolicy fetchPolicy;
        if (configuredSeconds > minuteSeconds) {
            CacheBuilder fetchBuilder = CacheBuilder.newBuilder();
            fetchBuilder.expireAfterWrite(minuteSeconds, seconds);
            fetchPolicy = new ExpiryPolicy(new ExpiryConfig(fetchBuilder, null));
        } else {
            long dailySeconds = hours.toSeconds(24L);
            CacheBuilder fetchBuilder = CacheBuilder.newBuilder();
            fetchBuilder.expireAfterWrite(dailySeconds, seconds);
            fetchPolicy = new ExpiryPolicy(new ExpiryConfig(fetchBuilder, null));
        }
        config.fetchPolicy = fetchPolicy;
        config.defaults = new Defaults();
        return new Store(config);
    }

private static final String keyFileName(StoreKey key)
{
    Intrinsics.checkNotNullParameter(key, "key");
    return key.toFileName();
}

private static final SourceBase fetchKey(StoreKey key)
    throws Exception
{
    Intrinsics.checkNotNullParameter(key, "key");
    return INSTANCE.fetcher(key);
}
/**
 * Answers from disk only: true if a file named by the key exists in the files directory. It does
 * not look at the in-memory cache and does not fetch.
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
 * Merges the store's cached value for the key with its source stream. Both come from the lazily
 * built store, so init must have run first.
 */
public final SourceBase get(String busLine , DayType dayType , Way way , StmTableLoader provider)
{
    Intrinsics.checkNotNullParameter(busLine, "busLine");
    Intrinsics.checkNotNullParameter(dayType, "dayType");
    Intrinsics.checkNotNullParameter(way, "way");
    Intrinsics.checkNotNullParameter(provider, "provider");

    StoreKey storeKey = new StoreKey(busLine, dayType, way, provider);

    CachedSource cachedSource = this.getStore().getCached(storeKey);
    CachedSource indexedSourceState = this.getStore().getSource(storeKey);

    IndexedSource imm = new IndexedSource(0, indexedSourceState);

    return new MergedSource(cachedSource, imm, 2);
}

/**
 * Replaces the stored Context. A store already built keeps using the files directory it was built
 * with.
 */
public final void init(Context context)
{
    Intrinsics.checkNotNullParameter(context, "context");

    STMTableStore.context = context;
}

}
