// Stand-in for Google Mobile Ads SDK internals: video options.
package ads;

public class VideoOptions {
}
