// Stand-in for Google Mobile Ads SDK internals: binds video settings to an ad web view.
package ads;

public class VideoAdBinder {
    public final Settings settings;

    public VideoAdBinder(Settings settings) {
        this.settings = settings;
    }

    public static class Settings {
        public VideoOptions videoOptions;
    }
}
