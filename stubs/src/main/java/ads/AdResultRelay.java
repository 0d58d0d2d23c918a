// Stand-in for Google Mobile Ads SDK internals: passes display statuses to its listeners.
package ads;

public class AdResultRelay {
    public final AdEventRelay.Listeners listeners;

    public AdResultRelay(AdEventRelay.Listeners listeners) {
        this.listeners = listeners;
    }
}
