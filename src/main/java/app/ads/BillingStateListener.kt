package app.ads

import com.example.smoothtools.tools.printLog

class BillingStateListener : v2.d_2 {
    override fun a(p0: v2.e_2) {
        // A code of 0 is logged as success. Any other code is logged with p0.a and p0.b.
        if (p0.a != 0) {
            printLog("google  failed " + p0.a + " " + p0.b)
        } else {
            printLog("google  success")
        }
    }

    override fun b() {
        printLog("onBillingServiceDisconnected google  failed")
    }
}
