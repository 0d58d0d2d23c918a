// Stand-in for Google Mobile Ads SDK internals: builds "Name{value, value}" from the values linked after its head; t is the last.
package com.google.android.gms.internal.ads;

public class f1_2 {
    private final String className;
    private final p5_2 head = new p5_2();
    public Object t = head;

    public f1_2(String className) {
        this.className = className;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(className).append('{');
        String separator = "";
        for (p5_2 entry = head.b; entry != null; entry = entry.b) {
            text.append(separator).append(entry.a);
            separator = ", ";
        }
        return text.append('}').toString();
    }
}
