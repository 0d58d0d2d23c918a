// Stand-in for Google Mobile Ads SDK internals: one value of a to-string helper, linked to the next.
package com.google.android.gms.internal.ads;

public class p5_2 {
    public Object a;
    public p5_2 b;
}
