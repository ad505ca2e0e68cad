/*
 * Writes a key with a time value in two steps. Mode 0 reposts a copy of itself in mode 1 to the
 * host's executor. Mode 1, like any other nonzero mode, writes the key and time through the
 * session's storage writer unless the session state reports closed.
 */
package unnamed;

public final class RunnableTask implements Runnable {
   public final int mode;
   public final ServiceContext owner;
   public final String key;
   public final long time;

   public RunnableTask(ServiceContext owner, long time, String key, int mode) {
      this.mode = mode;
      this.owner = owner;
      this.time = time;
      this.key = key;
   }

   @Override
   public final void run() {
      switch(this.mode) {
      case 0:
         ServiceContext context = this.owner;
         // hand the same work over to the host executor, this time in mode 1
         ((EventSink)context.host.executor).post(new RunnableTask(context, this.time, this.key, 1));
         return;
      default:
         SessionContext session = this.owner.session;
         SessionState state = session.state;
         // A null state counts as open, so the write still happens.
         if (state == null || !state.closed.get()) {
            ((CacheWriter)session.storage.writer).put(this.key, this.time);
         }
      }
   }
}
