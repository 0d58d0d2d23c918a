package app.work;

import a2.r_2;
import a2.t_2;

import androidx.work.impl.WorkDatabase;

public class ForegroundWorkRunnable implements Runnable {

    public final androidx.work.impl.foreground.a_2 mProcessor;
    public final WorkDatabase mStateStore;

    public final String mWorkSpecId;

    public ForegroundWorkRunnable(
            androidx.work.impl.foreground.a_2 processor,
            WorkDatabase stateStore,
            String workSpecId) {
        mProcessor = processor;
        mStateStore = stateStore;
        mWorkSpecId = workSpecId;
    }

    @Override
    public void run() {
        // A missing spec, or one where b() is false, leaves the processor untouched.
        r_2 workSpec = ((t_2) mStateStore.g()).j(mWorkSpecId);
        // Only work specs that have constraints are tracked.
        if (workSpec != null && workSpec.b()) {
            // All three updates happen while holding mProcessor.t, so other holders of that lock
            // never see the map and the list out of step.
            synchronized (mProcessor.t) {
                mProcessor.w.put(mWorkSpecId, workSpec);
                mProcessor.x.add(workSpec);
                mProcessor.y.b(mProcessor.x);
            }
        }
    }
}
