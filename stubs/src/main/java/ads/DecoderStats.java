// Stand-in for Google Mobile Ads SDK internals: a decoder's counters (none that the app reads).
package ads;

public class DecoderStats {
}
