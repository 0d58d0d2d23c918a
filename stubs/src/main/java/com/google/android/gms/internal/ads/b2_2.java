// Stand-in for Google Mobile Ads SDK internals: holds the media event sink weakly.
package com.google.android.gms.internal.ads;

import java.lang.ref.WeakReference;

public class b2_2 {
    public WeakReference<Object> B = new WeakReference<>(null);
}
