// Stand-in for Google Mobile Ads SDK internals: a player callback.
package com.google.android.gms.internal.ads;

public interface PlayerCallback {
}
