// Stand-in for WorkManager internals: the foreground dispatcher's tracked specs.
package androidx.work.impl.foreground;

import androidx.work.impl.model.WorkSpec;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SystemForegroundDispatcher {
    public final Object lock = new Object();
    public final Map<String, WorkSpec> workSpecById = new HashMap<>();
    public final Set<WorkSpec> trackedWorkSpecs = new HashSet<>();
    public final ConstraintsTracker constraintsTracker = new ConstraintsTracker();

    /** Tracks the constraints of the specs it is given. */
    public static class ConstraintsTracker {
        public final List<WorkSpec> tracked = new ArrayList<>();

        public void replace(Iterable<WorkSpec> specs) {
            tracked.clear();
            for (WorkSpec spec : specs) tracked.add(spec);
        }
    }
}
