// Stand-in for Google Mobile Ads SDK internals: a message that builders copy before they change a built one.
package ads;

public interface Message {
    Message copy();
}
