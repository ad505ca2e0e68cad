/*
 * Builds a Store of STMTable entries keyed by StoreKey and reads from it. The static context must
 * be set before buildStore runs, because the persister's root directory comes from it. buildStore
 * puts a key fetcher, a file persister, a Gson parser for STMTable and two expiry policies into
 * one StoreConfig. fetcher loads a table through the key's provider and turns it into a UTF-8
 * byte-stream source wrapped in a CachedSource. get asks the store for the key's cached entry and
 * its source, and combines the two into one MergedSource.
 */
package com.lorlanix.stm.common.models;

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
import kotlin.jvm.internal.Intrinsics;

/**
 * STMTableStore's parts that called the store3 library (and its filesystem and Gson middleware)
 * under the names R8 gave them. The build's STMTableStore calls the served store3 classes instead,
 * with a file persister of its own, since store3's filesystem module is not served.
 */
final class STMTableStore
{
    /**
     * Read only by buildStore. If it is still null there, buildStore throws the
     * uninitialized-property exception that names "context".
     */
    private static Context context;
    /**
     * The single instance gives the static buildStore access to provideGson.
     */
    private static final STMTableStore INSTANCE = new STMTableStore();

    private final SourceBase fetcher(StoreKey key)
        throws Exception
    {
        // The provider receives the key's bus line, way and day type. Any exception it throws
        // passes to the caller, since the method declares throws Exception.
        STMTable table = key.getProvider().loadTable(key.getBusLine(), key.getWay(), key.getDayType());
        JsonSource source = source(table);
        // Fails with the message "item is null" before a null source can be wrapped.
        ItemChecks.requireNonNull(source, "item is null");
        return new CachedSource(5, source);
    }

    private final JsonSource source(String json)
    {
        // UTF-8 turns each non-ASCII character into several bytes, so the byte count can exceed
        // the string length. For example, "é" becomes two bytes.
        byte[] bytes = json.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
        ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);

        Logger logger = LoggerProvider.logger;
        StreamBuffer streamBuffer = new StreamBuffer();
        // The reader is built over the buffer and the in-memory stream, and it is the only object
        // passed to the returned source.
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
            // The Intrinsics call always throws, so the following throw null is never reached. It
            // only marks the end of this branch for the compiler.
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        // Persisted tables live under the app's private files directory, which is the same place
        // contains() checks.
        File file = c.getFilesDir();
        CallbackAdapter fileSystem = new CallbackAdapter(file);
        // fileNameResolver is given to the persister together with the files-directory adapter,
        // while keyFetcher becomes config.fetcher.
        CardHolder cardHolder = new CardHolder(fileSystem, fileNameResolver);
        Gson gson = INSTANCE.provideGson();
        TypeAdapterBuilder adapterBuilder = new TypeAdapterBuilder();
        // A null Gson fails here with its own message rather than later, when a table is parsed.
        ArgumentChecks.checkNotNull(gson, "Gson can't be null");
        adapterBuilder.gson = gson;
        adapterBuilder.type = STMTable.class;
        // Clearing and then adding leaves the list with exactly one parser, bound to STMTable
        // through the Gson adapter builder.
        parserList.clear();
        parserList.add(new Parser(adapterBuilder));
        if (parserList.isEmpty()) {
            FallbackParser fallbackParser = new FallbackParser(21);
            parserList.clear();
            parserList.add(new Parser(fallbackParser));
        }
        // The list of parsers is wrapped in a single Parser, which becomes config.parser.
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
        // The config is complete only after defaults are set, and the Store is then built from it.
        config.defaults = new Defaults();
        return new Store(config);
    }

public final SourceBase get(StoreKey storeKey)
{
    // Both lookups use the same key. The cached entry and the source are requested separately from
    // the store.
    CachedSource cachedSource = this.getStore().getCached(storeKey);
    CachedSource indexedSourceState = this.getStore().getSource(storeKey);

    IndexedSource imm = new IndexedSource(0, indexedSourceState);

    // The cached entry comes first and the indexed source second when they are merged.
    return new MergedSource(cachedSource, imm, 2);
}
}
