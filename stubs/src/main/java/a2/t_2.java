// Stand-in for WorkManager internals: the work spec store.
package a2;

import java.util.HashMap;
import java.util.Map;

public class t_2 {
    public final Map<String, r_2> specs = new HashMap<>();

    /** The spec with this id, or null. */
    public r_2 j(String id) {
        return specs.get(id);
    }
}
