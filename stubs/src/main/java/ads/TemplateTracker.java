// Stand-in for Google Mobile Ads SDK internals: reports which template a native ad was shown with.
package ads;

public class TemplateTracker {
    public final Ad ad;
    public final Reporter reporter;
    public final Config config;

    public TemplateTracker(Ad ad, Reporter reporter, Config config) {
        this.ad = ad;
        this.reporter = reporter;
        this.config = config;
    }

    public interface Ad {
        Object getContent();

        int getTemplateType();
    }

    public interface Reporter {
        void report(String slotId, String templateType, boolean hasView);
    }

    public static class Config {
        public final String slotId;

        public Config(String slotId) {
            this.slotId = slotId;
        }
    }
}
