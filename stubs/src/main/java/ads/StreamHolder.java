// Stand-in for Google Mobile Ads SDK internals: holds open streams by id.
package ads;

import android.util.SparseArray;

public class StreamHolder {
    public final SparseArray<Stream> streams = new SparseArray<>();

    public interface Stream {
        void release();
    }
}
