// Stand-in for Google Mobile Ads SDK internals: builds a message; a built message is copied before the next change.
package ads;

public class MessageBuilder {
    public Message instance;
    public boolean isBuilt;

    public MessageBuilder(Message instance) {
        this.instance = instance;
    }

    public void copyOnWrite() {
        instance = instance.copy();
    }

    public Message build() {
        isBuilt = true;
        return instance;
    }
}
