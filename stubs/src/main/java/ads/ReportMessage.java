// Stand-in for Google Mobile Ads SDK internals: a report with its images.
package ads;

import java.util.ArrayList;
import java.util.List;

public class ReportMessage implements Message {
    public final List<ImageEntry> images = new ArrayList<>();

    public static void addImage(ReportMessage report, ImageEntry image) {
        report.images.add(image);
    }

    @Override
    public Message copy() {
        ReportMessage copy = new ReportMessage();
        copy.images.addAll(images);
        return copy;
    }
}
