/*
 * Callable that runs one of four store steps for a key, chosen by mode. Modes 0 and 1 look the key
 * up in the owner's write cache or read cache, passing a new StoreKeyTask in mode 2 or 3 as the
 * loader. Mode 2 fetches the store for the key from the owner. Any other mode builds a chain of
 * operator and filter sources over the table fetched for the key.
 */
package unnamed;

import com.lorlanix.stm.common.models.STMTableStore;
import com.lorlanix.stm.common.models.StoreKey;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

public final class StoreKeyTask implements Callable {
    public final int mode;
    public final StoreOwner owner;
    public final StoreKey key;

    public StoreKeyTask(StoreOwner storeOwner, StoreKey storeKey, int i) {
        this.mode = i;
        this.owner = storeOwner;
        this.key = storeKey;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        StoreResult storeResult;
        SourceBase sourceBase;
        switch (this.mode) {
            case 0:
                StoreKey storeKey = this.key;
                StoreOwner storeOwner = this.owner;
                storeOwner.getClass();
                try {
                    StoreCache storeCache = storeOwner.writeCache;
                    StoreKeyTask storeKeyTask = new StoreKeyTask(storeOwner, storeKey, 2);
                    storeCache.getClass();
                    // The mode 2 task is handed to the cache as the loader for this key.
                    storeResult = (StoreResult) ((MapCache) storeCache.store).load(storeKey, new CallbackWrapper(1, storeKeyTask));
                } catch (ExecutionException e) {
                    // A failed load yields CompletedNullTask.INSTANCE rather than propagating the
                    // ExecutionException.
                    storeResult = CompletedNullTask.INSTANCE;
                }
                return storeResult;
            case 1:
                StoreKey storeKey2 = this.key;
                StoreOwner storeOwner2 = this.owner;
                storeOwner2.getClass();
                try {
                    StoreCache storeCache2 = storeOwner2.readCache;
                    StoreKeyTask storeKeyTask2 = new StoreKeyTask(storeOwner2, storeKey2, 3);
                    storeCache2.getClass();
                    // The mode 3 task, which builds the table source chain, is the loader for the
                    // read cache.
                    sourceBase = (SourceBase) ((MapCache) storeCache2.store).load(storeKey2, new CallbackWrapper(1, storeKeyTask2));
                } catch (ExecutionException e2) {
                    // A failed load becomes an ErrorSource carrying the exception, so the caller
                    // still receives a source.
                    sourceBase = new ErrorSource(3, new ThrowableHolder(0, e2));
                }
                Scheduler scheduler = new Scheduler(4);
                // Both the cached source and the error source are wrapped with a new Scheduler in
                // an OpSource, so each path goes through the same wrapper.
                return new OpSource(sourceBase, scheduler, 1);
            case 2:
                StoreKey storeKey3 = this.key;
                StoreOwner storeOwner3 = this.owner;
                storeOwner3.getClass();
                CachePolicy cachePolicy = CachePolicy.UNSPECIFIED;
                return storeOwner3.fetchStore(storeKey3);
            default:
                Scheduler scheduler2 = this.owner.scheduler;
                StoreKey storeKey4 = this.key;
                StoreOwner storeOwner4 = this.owner;
                SourceBase tableSource = STMTableStore.fetchTable(storeKey4);
                StoreKeyFunction tableFunction = new StoreKeyFunction(storeOwner4, storeKey4, 5);
                tableSource.getClass();
                // Built from the inside out: the fetched table passes through an OpSource with a
                // mode 5 StoreKeyFunction, then an OpSource with a new Scheduler, then an OpSource
                // with a mode 6 function. It is then filtered by FilterSources with the mode 0 and
                // mode 1 functions, and the result is wrapped in a SourceWrapper.
                return new SourceWrapper(new FilterSource(new FilterSource(new OpSource(new OpSource(new OpSource(tableSource, tableFunction, 0), new Scheduler(5), 1), new StoreKeyFunction(storeOwner4, storeKey4, 6), 2), new StoreKeyFunction(storeOwner4, storeKey4, 0), 1), new StoreKeyFunction(storeOwner4, storeKey4, 1), 0));
        }
    }
}
