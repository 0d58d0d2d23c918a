// Stand-in for Google Mobile Ads SDK internals: one ad request run by its runner.
package loading;

import ads.AdRequestRunner;
import com.google.android.gms.internal.ads.AdLoadRequest;

public class RequestTask implements Runnable {
    public final AdRequestRunner runner;
    public final AdLoadRequest request;

    public RequestTask(AdRequestRunner runner, AdLoadRequest request) {
        this.runner = runner;
        this.request = request;
    }

    @Override
    public void run() {
    }
}
