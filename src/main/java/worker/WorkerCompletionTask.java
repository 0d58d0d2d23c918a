package worker;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.common.util.concurrent.ListenableFuture;

public class WorkerCompletionTask implements Runnable {
    public final ConstraintTrackingWorker worker;
    public final ListenableFuture<?> completer;

    public WorkerCompletionTask(ConstraintTrackingWorker worker, ListenableFuture<?> completer) {
        this.worker = worker;
        this.completer = completer;
    }

    @Override
    public void run() {
        // areConstraintsUnmet is checked and either setFutureRetry() or future.setFuture(completer)
        // runs while holding the worker's lock, so check and action happen together.
        synchronized (worker.lock) {
            if (worker.areConstraintsUnmet) {
                worker.setFutureRetry();
            } else {
                worker.future.setFuture(completer);
            }
        }
    }
}
