// Stand-in for Google Mobile Ads SDK internals: passes request statuses to its listeners.
package ads;

public class AdEventRelay {
    public final Listeners listeners;

    public AdEventRelay(Listeners listeners) {
        this.listeners = listeners;
    }

    public interface StatusListener {
        void onStatus(AdStatus status);
    }

    public static class Listeners {
        public StatusListener requestListener;
        public StatusListener displayListener;
    }
}
