// Stand-in for Google Mobile Ads SDK internals: the SDK's log.
package common;

import android.util.Log;

public final class AdLog {
    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
