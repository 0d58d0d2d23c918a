// Stand-in for Google Mobile Ads SDK internals: an ad web view.
package com.google.android.gms.internal.ads;

import org.json.JSONObject;

public class AdWebView {
    public VideoController controller;

    public void sendMessage(String name, JSONObject json) {
    }

    public void prepare() {
    }

    public VideoController getVideoController() {
        return controller;
    }
}
