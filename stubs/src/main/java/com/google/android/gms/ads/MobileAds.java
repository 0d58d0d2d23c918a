// Stand-in for the Google Mobile Ads SDK: nothing is fetched; ads are made on this device.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context) {
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }

    public static VersionInfo getVersion() {
        // A fixed value, while the SDK reports its own version.
        return new VersionInfo(22, 6, 0);
    }
}
