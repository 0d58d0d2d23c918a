// Stand-in for Google Mobile Ads SDK internals: an ad web view.
package com.google.android.gms.internal.ads;

import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;

public class e2_2 {
    public i2_2 controller;
    public boolean prepared;
    public final Map<String, JSONObject> sent = new HashMap<>();

    public void X(String name, JSONObject json) {
        sent.put(name, json);
    }

    public void Q0() {
        prepared = true;
    }

    public i2_2 p() {
        return controller;
    }
}
