// Stand-in for Google Play services task internals: holds the listener under its lock.
package tasks;

public class CompletionNotifier {
    public final Object lock = new Object();
    public CompletionListener listener;
}
