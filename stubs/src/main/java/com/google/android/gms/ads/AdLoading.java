// Stand-in for the Google Mobile Ads SDK: how every load answers. A unit id of the form ca-app-pub-... gets an ad on the main
// thread; any other id fails there with ERROR_CODE_INVALID_REQUEST (1), as the real SDK does.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public final class AdLoading {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface Answer {
        void loaded(ResponseInfo info);

        void failed(LoadAdError error);
    }

    public static void load(String adUnitId, Answer answer) {
        MAIN.post(() -> {
            if (adUnitId != null && adUnitId.startsWith("ca-app-pub-")) {
                answer.loaded(new ResponseInfo(UUID.randomUUID().toString()));
            } else {
                answer.failed(new LoadAdError(1, "Invalid ad unit id: " + adUnitId, "com.google.android.gms.ads"));
            }
        });
    }

    private AdLoading() {
    }
}
