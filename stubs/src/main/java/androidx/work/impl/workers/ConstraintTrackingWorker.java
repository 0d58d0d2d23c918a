// Stand-in for WorkManager internals: a worker that waits for its constraints.
package androidx.work.impl.workers;

import com.google.common.util.concurrent.ListenableFuture;

public class ConstraintTrackingWorker {
    public final Object lock = new Object();
    public volatile boolean areConstraintsUnmet;
    public final SettableFuture future = new SettableFuture();
    public boolean retried;

    /** Marks the work to be retried. */
    public void setFutureRetry() {
        retried = true;
    }

    /** The worker's result, set from another future. */
    public static class SettableFuture {
        public ListenableFuture<?> source;

        public void setFuture(ListenableFuture<?> future) {
            // Only keeps the future, while the library's SettableFuture takes on that future's
            // result when it completes.
            source = future;
        }
    }
}
