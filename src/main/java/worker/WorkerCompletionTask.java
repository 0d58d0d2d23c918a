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
        // s is checked and either b() or t.m(completer) runs while holding r's lock, so check and
        // action happen together.
        synchronized (worker.r) {
            if (worker.s) {
                worker.b();
            } else {
                worker.t.m(completer);
            }
        }
    }
}
