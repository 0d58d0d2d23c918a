// Stand-in for Google Play Billing: a purchase (none is ever made).
package com.android.billingclient.api;

public final class Purchase {
    private Purchase() {
    }
}
