// Stand-in for Google Mobile Ads SDK internals: passes video decoder events to its listener.
package ads;

public class VideoEventRelay {
    public final Listener listener;

    public VideoEventRelay(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onDisabled(DecoderStats stats);
    }
}
