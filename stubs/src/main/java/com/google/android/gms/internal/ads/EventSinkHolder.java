// Stand-in for Google Mobile Ads SDK internals: holds the media event sink weakly.
package com.google.android.gms.internal.ads;

import ads.MediaEventSink;
import java.lang.ref.WeakReference;

public class EventSinkHolder {
    public WeakReference<MediaEventSink> sink = new WeakReference<>(null);
}
