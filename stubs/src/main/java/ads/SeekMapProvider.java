// Stand-in for Google Mobile Ads SDK internals: the seek-map side of a media source.
package ads;

public interface SeekMapProvider {
    SeekIndex getSeekMap();
}
