// Stand-in for Google Mobile Ads SDK internals: a result set once, by value or by failure.
package ads;

public class SettableResult {
    public Object value;
    public Throwable failure;

    public void complete(Object value) {
        this.value = value;
    }

    public void fail(Throwable failure) {
        this.failure = failure;
    }
}
