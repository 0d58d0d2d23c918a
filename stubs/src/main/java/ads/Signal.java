// Stand-in for Google Mobile Ads SDK internals: a signal for a handler.
package ads;

public class Signal {
    public final String name;

    public Signal(String name) {
        this.name = name;
    }
}
