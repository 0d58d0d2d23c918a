// Stand-in for WorkManager internals: a work spec.
package androidx.work.impl.model;

public class WorkSpec {
    public final String id;
    public final boolean hasConstraints;

    public WorkSpec(String id, boolean hasConstraints) {
        this.id = id;
        this.hasConstraints = hasConstraints;
    }

    /**
     * Returns the flag given to the constructor, while the library's WorkSpec works it out from
     * the spec's constraints.
     */
    public boolean hasConstraints() {
        return hasConstraints;
    }
}
