// Stand-in for WorkManager internals: the work spec store.
package androidx.work.impl.model;

import java.util.HashMap;
import java.util.Map;

public class WorkSpecDao {
    public final Map<String, WorkSpec> specs = new HashMap<>();

    /** The spec with this id, or null. */
    public WorkSpec getWorkSpec(String id) {
        // Reads an in-memory map, while the library's DAO is a Room interface that queries the
        // database.
        return specs.get(id);
    }
}
