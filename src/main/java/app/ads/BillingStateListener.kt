package app.ads

import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.example.smoothtools.tools.logMessage

class BillingStateListener : BillingClientStateListener {
    override fun onBillingSetupFinished(p0: BillingResult) {
        // A code of 0 is logged as success. Any other code is logged with its code and message.
        if (p0.responseCode != 0) {
            ("google  failed " + p0.responseCode + " " + p0.debugMessage).logMessage()
        } else {
            "google  success".logMessage()
        }
    }

    override fun onBillingServiceDisconnected() {
        "onBillingServiceDisconnected google  failed".logMessage()
    }
}
