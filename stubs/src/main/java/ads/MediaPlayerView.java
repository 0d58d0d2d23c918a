// Stand-in for Google Mobile Ads SDK internals: a video player view.
package ads;

import com.google.android.gms.internal.ads.PlayerCallback;
import java.util.HashMap;
import java.util.Map;

public class MediaPlayerView {
    public static final Map<Integer, String> STATUS_NAMES = new HashMap<>();
    public MediaEventSink eventListener;
    public Integer bitRate;
    public PlayerCallback callback;
}
