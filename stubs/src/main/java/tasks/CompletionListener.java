// Stand-in for Google Play services task internals: told when a task completes.
package tasks;

public interface CompletionListener {
    void onComplete(TaskHandle task);
}
