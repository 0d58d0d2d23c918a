// Stand-in for Google Mobile Ads SDK internals: a video controller.
package com.google.android.gms.internal.ads;

import ads.VideoOptions;
import java.util.Map;

public class VideoController {
    public CommandSink commandSink;
    public VideoOptions options;

    public void setVideoOptions(VideoOptions options) {
        this.options = options;
    }

    public interface CommandSink {
        void send(String command, Map map);
    }
}
