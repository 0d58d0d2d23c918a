// Stand-in for Google Mobile Ads SDK internals: where media events go.
package ads;

import java.util.Map;

public interface MediaEventSink {
    void sendEvent(String name, Map<String, String> params);
}
