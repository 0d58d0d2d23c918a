// Stand-in for Google Mobile Ads SDK internals: receives events.
package ads;

public interface EventSubscriber {
    void onEvent(Object event);
}
