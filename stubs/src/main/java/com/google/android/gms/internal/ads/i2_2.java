// Stand-in for Google Mobile Ads SDK internals: a video controller.
package com.google.android.gms.internal.ads;

import ads.VideoOptions;
import java.util.Map;

public class i2_2 {
    public CommandSink q;
    public VideoOptions options;

    public void U0(VideoOptions options) {
        this.options = options;
    }

    public interface CommandSink {
        void g(String command, Map map);
    }
}
