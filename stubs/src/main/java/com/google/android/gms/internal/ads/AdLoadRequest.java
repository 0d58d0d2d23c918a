// Stand-in for Google Mobile Ads SDK internals: an ad request.
package com.google.android.gms.internal.ads;

public class AdLoadRequest {
}
