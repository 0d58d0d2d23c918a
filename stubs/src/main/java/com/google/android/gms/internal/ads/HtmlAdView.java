// Stand-in for Google Mobile Ads SDK internals: an ad view around its web view.
package com.google.android.gms.internal.ads;

import android.webkit.WebView;

public class HtmlAdView {
    public final WebView webView;

    public HtmlAdView(WebView webView) {
        this.webView = webView;
    }
}
