/*
 * Deletes one unit of work by id, then reschedules what remains. execute opens a transaction on
 * the holder's database and runs the shared delete helper with the id as a string. It marks the
 * transaction successful, ends it in a finally block, and only afterwards passes the processor,
 * database and scheduler list to the scheduling helper.
 */
package unnamed;

import java.util.UUID;

/**
 * Deletes the work with the given id inside a database transaction.
 */

public final class DeleteWorkTask extends BaseWorkTask {

    public final WorkManagerHolder mWorkManagerImpl;
    public final UUID workId;

    public DeleteWorkTask(WorkManagerHolder workManagerHolder, UUID workId) {
        mWorkManagerImpl = workManagerHolder;
        this.workId = workId;
    }

    @Override
    public final void execute() {
        WorkStorage db = mWorkManagerImpl.workDatabase;
        db.beginTransaction();
        try {
            String id = workId.toString();
            BaseWorkTask.deleteWork(mWorkManagerImpl, id);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // Runs after the transaction has ended, so scheduling sees the committed deletion. If
        // deleteWork throws, the transaction still ends but this call is never reached.
        SchedulerHelper.schedule(mWorkManagerImpl.processor,
                mWorkManagerImpl.workDatabase,
                mWorkManagerImpl.schedulerList);
    }
}
