// Stand-in for Google Mobile Ads SDK internals: one ad request run by its runner.
package loading;

import ads.AdRequestRunner;
import com.google.android.gms.internal.ads.w1_2;

public class RequestTask implements Runnable {
    public final AdRequestRunner runner;
    public final w1_2 request;

    public RequestTask(AdRequestRunner runner, w1_2 request) {
        this.runner = runner;
        this.request = request;
    }

    @Override
    public void run() {
    }
}
