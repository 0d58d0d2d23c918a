// Stand-in for Google Mobile Ads SDK internals: a decoder's counters.
package ads;

public class DecoderStats {
    public int renderedFrames;
}
