/*
 * Repository whose constructor wires a data-store backed flow and then starts an initializer
 * coroutine on the given dispatcher. The data store comes from the shared static property
 * delegate, looked up with the context; its data flow is mapped and wrapped in a shared flow
 * builder that receives this repository, and latest starts out empty.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.atomic.AtomicReference;

public final class DataStoreRepository implements Repository {
    public static final SharedHelper sharedHelper = new SharedHelper();
    public static final DataStoreProperty dataStoreHolder = DataStoreDelegates.dataStore(DataStoreConfig.NAME, new DataStoreMigration(DataStoreDefaults.DEFAULT));
    public final Context appContext;
    public final Dispatcher scope;
    public final AtomicReference latest;
    public final SharedFlowBuilderImpl flow;

    public DataStoreRepository(Context context, Dispatcher dispatcher) {
        NullChecks.checkNotNullParameter(context, "context");
        this.appContext = context;
        this.scope = dispatcher;
        this.latest = new AtomicReference();
        // The first entry of SharedHelper.$$delegatedProperties is the property reference the
        // delegate lookup expects.
        PropertyRef property = SharedHelper.$$delegatedProperties[0];
        this.flow = new SharedFlowBuilderImpl(new MappedFlow(((DataStoreHolder) dataStoreHolder.getValue(context, property)).getData(), new SessionErrorCoroutine(3, null)), 4, this);
        // The launch comes last, after flow and latest are assigned, because the initializer is
        // handed this repository.
        ThemeUtils2.launch(CoroutineScopes.scopeOf(dispatcher), null, new DataStoreInitializer(this, null), 3);
    }
}
