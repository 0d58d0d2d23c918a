// Stand-in for Google Mobile Ads SDK internals: a future that can tell its failure without being read.
package ads;

import java.util.concurrent.Future;

public interface FailableFuture<V> extends Future<V> {
    Throwable getFailure();
}
