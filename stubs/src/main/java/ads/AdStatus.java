// Stand-in for Google Mobile Ads SDK internals: the status a relay passes on.
package ads;

public final class AdStatus {
    public final int code;

    public AdStatus(int code) {
        this.code = code;
    }
}
