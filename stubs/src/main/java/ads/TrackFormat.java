// Stand-in for Google Mobile Ads SDK internals: the format of a media track.
package ads;

public class TrackFormat {
    public String containerMime;
    public String sampleMime;
    public String codecs;
}
