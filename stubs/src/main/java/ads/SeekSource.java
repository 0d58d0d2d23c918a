// Stand-in for Google Mobile Ads SDK internals: a media source that can be sought and read.
package ads;

public interface SeekSource {
    void seekToTimeUs(long timeUs);

    long readPosition(MediaInput input);
}
