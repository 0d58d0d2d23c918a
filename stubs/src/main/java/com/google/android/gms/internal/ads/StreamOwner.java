// Stand-in for Google Mobile Ads SDK internals: owns streams; current is the one in use.
package com.google.android.gms.internal.ads;

public class StreamOwner {
    public Object current;
}
