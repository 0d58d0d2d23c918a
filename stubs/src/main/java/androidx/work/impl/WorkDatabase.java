// Stand-in for WorkManager internals: the work database.
package androidx.work.impl;

import a2.t_2;

public class WorkDatabase {
    public final t_2 workSpecs = new t_2();

    /** The work spec store. */
    public Object g() {
        return workSpecs;
    }
}
