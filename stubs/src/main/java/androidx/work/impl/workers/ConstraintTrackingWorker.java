// Stand-in for WorkManager internals: a worker that waits for its constraints.
package androidx.work.impl.workers;

import com.google.common.util.concurrent.ListenableFuture;

public class ConstraintTrackingWorker {
    public final Object r = new Object();
    public volatile boolean s;
    public final SettableFuture t = new SettableFuture();
    public boolean retried;

    /** Marks the work to be retried. */
    public void b() {
        retried = true;
    }

    /** The worker's result, set from another future. */
    public static class SettableFuture {
        public ListenableFuture<?> source;

        public void m(ListenableFuture<?> future) {
            source = future;
        }
    }
}
