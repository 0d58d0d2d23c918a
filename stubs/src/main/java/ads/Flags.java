// Stand-in for Google Mobile Ads SDK internals: the names of the SDK's flags.
package ads;

public final class Flags {
    public static final String mediaMetadataEvents = "gads:media_metadata_events:enabled";
}
