// Stand-in for Google Mobile Ads SDK internals: owns the holder of a media event sink.
package com.google.android.gms.internal.ads;

public class MediaSinkOwner {
    public EventSinkHolder holder;
}
