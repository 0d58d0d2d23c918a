// Stand-in for Google Play services task internals: the source that completes its task.
package tasks;

public class TaskSource {
    public final PendingTask task = new PendingTask();
}
