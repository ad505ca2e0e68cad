/*
 * Maps each DataSource to the loader that reads its timetables, giving every loader it builds a
 * weak reference to the caller's context.
 */
package unnamed;

import android.content.Context;

import com.lorlanix.stm.common.models.DataSource;

import java.lang.ref.WeakReference;

/**
 * The timetable loader of each data source. The sources without one (COETC_WEB, IMM_DB, CUTCSA_DB)
 * give null.
 */
public final class DataLoaders {
    private DataLoaders() {
    }

    public static StmTableLoader createLoader(Context context, DataSource dataSource) {
        // A weak reference lets the context be collected even while a loader still exists.
        WeakReference contextRef = new WeakReference(context);
        switch (dataSource) {
            case IMM_WEB:
            case SERVER: {
                // Both of these sources share one class, told apart by mode: IMM_WEB is 0 and
                // SERVER is 1.
                BusTimetableLoader loader = new BusTimetableLoader(dataSource == DataSource.IMM_WEB ? 0 : 1);
                loader.contextRef = contextRef;
                return loader;
            }
            case CUTCSA_WEB:
                return new CallbackAdapter(0, contextRef);
            case COME_WEB:
            case UCOT_WEB: {
                // Likewise COME_WEB gets mode 0 and UCOT_WEB mode 1.
                TimetableFetcher fetcher = new TimetableFetcher(dataSource == DataSource.COME_WEB ? 0 : 1);
                fetcher.contextRef = contextRef;
                return fetcher;
            }
            default:
                return null;
        }
    }
}
