// Stand-in for Google Mobile Ads SDK internals: where a media can be sought to.
package ads;

public interface SeekIndex {
}
