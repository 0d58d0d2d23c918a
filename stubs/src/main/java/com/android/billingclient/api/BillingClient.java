// Stand-in for Google Play Billing: the client connects at once; this app never buys anything through it, so no purchase is
// ever reported and the user stays unpaid.
package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class BillingClient {
    private BillingClient() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        // Always reports code 0 (OK) on the next main-thread turn, while the library binds to the
        // Play service and can fail or disconnect.
        new Handler(Looper.getMainLooper()).post(() -> stateListener.onBillingSetupFinished(new BillingResult(0, "")));
    }

    public static class Builder {
        /** No purchase is ever made, so the listener is never told of one. */
        public Builder setListener(PurchasesUpdatedListener listener) {
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient();
        }
    }
}
