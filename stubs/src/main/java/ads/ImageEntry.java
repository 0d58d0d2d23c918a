// Stand-in for Google Mobile Ads SDK internals: an image in a report.
package ads;

public class ImageEntry implements Message {
    public ByteBlock data = ByteBlock.EMPTY;
    public boolean png;
    public boolean captured;

    public static MessageBuilder newBuilder() {
        return new MessageBuilder(new ImageEntry());
    }

    public static void setData(ImageEntry entry, ByteBlock data) {
        entry.data = data;
    }

    public static void markPng(ImageEntry entry) {
        entry.png = true;
    }

    public static void markCaptured(ImageEntry entry) {
        entry.captured = true;
    }

    @Override
    public Message copy() {
        ImageEntry copy = new ImageEntry();
        copy.data = data;
        copy.png = png;
        copy.captured = captured;
        return copy;
    }
}
