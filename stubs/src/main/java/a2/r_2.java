// Stand-in for WorkManager internals: a work spec.
package a2;

public class r_2 {
    public final String id;
    public final boolean hasConstraints;

    public r_2(String id, boolean hasConstraints) {
        this.id = id;
        this.hasConstraints = hasConstraints;
    }

    /** True when the spec has constraints. */
    public boolean b() {
        return hasConstraints;
    }
}
