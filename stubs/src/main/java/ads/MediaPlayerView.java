// Stand-in for Google Mobile Ads SDK internals: a video player view.
package ads;

import com.google.android.gms.internal.ads.PlayerCallback;

public class MediaPlayerView {
    public MediaEventSink eventListener;
    public Integer bitRate;
    public PlayerCallback callback;
}
