// Stand-in for Google Mobile Ads SDK internals: passes audio decoder events to its listener.
package ads;

public class AudioEventRelay {
    public final Listener listener;

    public AudioEventRelay(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onDisabled(DecoderStats stats);

        void onDecoderReleased(String name);
    }
}
