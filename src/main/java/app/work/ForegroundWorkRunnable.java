package app.work;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.foreground.SystemForegroundDispatcher;
import androidx.work.impl.model.WorkSpec;

public class ForegroundWorkRunnable implements Runnable {

    public final SystemForegroundDispatcher mProcessor;
    public final WorkDatabase mStateStore;

    public final String mWorkSpecId;

    public ForegroundWorkRunnable(
            SystemForegroundDispatcher processor,
            WorkDatabase stateStore,
            String workSpecId) {
        mProcessor = processor;
        mStateStore = stateStore;
        mWorkSpecId = workSpecId;
    }

    @Override
    public void run() {
        // A missing spec, or one without constraints, leaves the processor untouched.
        WorkSpec workSpec = mStateStore.workSpecDao().getWorkSpec(mWorkSpecId);
        // Only work specs that have constraints are tracked.
        if (workSpec != null && workSpec.hasConstraints()) {
            // All three updates happen while holding mProcessor.lock, so other holders of that lock
            // never see the map and the list out of step.
            synchronized (mProcessor.lock) {
                mProcessor.workSpecById.put(mWorkSpecId, workSpec);
                mProcessor.trackedWorkSpecs.add(workSpec);
                mProcessor.constraintsTracker.replace(mProcessor.trackedWorkSpecs);
            }
        }
    }
}
