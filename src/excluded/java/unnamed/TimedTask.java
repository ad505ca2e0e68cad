/*
 * Runnable base that carries a submission time and a task context, both set at construction and
 * left mutable.
 */
package unnamed;

public abstract class TimedTask implements Runnable {
    public TaskContext taskContext;
    public long submissionTime;

    public TimedTask(long time, TaskContext taskContext) {
        this.submissionTime = time;
        this.taskContext = taskContext;
    }
}
