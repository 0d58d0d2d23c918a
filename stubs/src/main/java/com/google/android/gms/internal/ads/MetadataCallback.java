// Stand-in for Google Mobile Ads SDK internals: the player callback that is told when metadata was read.
package com.google.android.gms.internal.ads;

public class MetadataCallback implements PlayerCallback {
    public void onMetadataRead() {
    }
}
