// Stand-in for WorkManager internals: the foreground dispatcher's tracked specs.
package androidx.work.impl.foreground;

import a2.r_2;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class a_2 {
    public final Object t = new Object();
    public final Map<String, r_2> w = new HashMap<>();
    public final Set<r_2> x = new HashSet<>();
    public final Tracker y = new Tracker();

    /** Tracks the constraints of the specs it is given. */
    public static class Tracker {
        public final List<r_2> tracked = new ArrayList<>();

        public void b(Iterable<r_2> specs) {
            tracked.clear();
            for (r_2 spec : specs) tracked.add(spec);
        }
    }
}
