// Stand-in for Google Mobile Ads SDK internals: runs ad requests on its executor.
package ads;

import java.util.concurrent.Executor;

public class AdRequestRunner {
    public final Executor executor;

    public AdRequestRunner(Executor executor) {
        this.executor = executor;
    }
}
