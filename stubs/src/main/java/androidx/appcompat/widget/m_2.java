// Stand-in for Google Mobile Ads SDK internals: a media view holder (its s).
package androidx.appcompat.widget;

public class m_2 {
    public Object s;
}
