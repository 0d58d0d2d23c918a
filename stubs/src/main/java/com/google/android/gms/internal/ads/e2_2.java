// Stand-in for Google Mobile Ads SDK internals: an ad web view.
package com.google.android.gms.internal.ads;

import org.json.JSONObject;

public class e2_2 {
    public i2_2 controller;

    public void X(String name, JSONObject json) {
    }

    public void Q0() {
    }

    public i2_2 p() {
        return controller;
    }
}
