// Stand-in for Google Mobile Ads SDK internals: a seek index of one duration and one start.
package ads;

public class FixedSeekIndex implements SeekIndex {
    public final long durationUs;
    public final long startPosition;

    public FixedSeekIndex(long durationUs, long startPosition) {
        this.durationUs = durationUs;
        this.startPosition = startPosition;
    }
}
