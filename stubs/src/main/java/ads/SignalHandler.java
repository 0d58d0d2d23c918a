// Stand-in for Google Mobile Ads SDK internals: handles signals.
package ads;

public interface SignalHandler {
    void handle(Signal signal);
}
