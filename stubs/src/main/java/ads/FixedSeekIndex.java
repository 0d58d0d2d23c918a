// Stand-in for Google Mobile Ads SDK internals: a seek index of one duration and one start (nothing reads them).
package ads;

public class FixedSeekIndex implements SeekIndex {
    public FixedSeekIndex(long durationUs, long startPosition) {
    }
}
