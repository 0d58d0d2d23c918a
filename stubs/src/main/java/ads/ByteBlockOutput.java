// Stand-in for Google Mobile Ads SDK internals: a stream that collects bytes into a ByteBlock.
package ads;

import java.io.ByteArrayOutputStream;

public class ByteBlockOutput extends ByteArrayOutputStream {
    public ByteBlockOutput(int initialCapacity) {
        super(initialCapacity);
    }

    public ByteBlock toByteBlock() {
        return new ByteBlock(toByteArray());
    }
}
