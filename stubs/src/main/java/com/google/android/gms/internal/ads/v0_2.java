// Stand-in for Google Mobile Ads SDK internals: an ad view around its web view.
package com.google.android.gms.internal.ads;

import android.webkit.WebView;

public class v0_2 {
    public final WebView q;

    public v0_2(WebView q) {
        this.q = q;
    }
}
