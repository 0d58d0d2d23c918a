/*
 * Looks up the device's advertising ID through Play services and stores it in AdTracker, with
 * campaignTag chosen by the limit-ad-tracking flag.
 */
package app.ads

import com.example.smoothtools.tools.toolsApp
import com.google.android.gms.ads.identifier.AdvertisingIdClient

class AdvertisingIdLoader {
    suspend fun run() {
        // Returns early once sessionId is set, so the lookup repeats only until a value is stored.
        if (AdTracker.sessionId.isNotEmpty()) {
            return
        }
        // Failures are swallowed and leave sessionId empty, so a later run tries again.
        runCatching {
            // This call throws on the main thread, and runCatching would hide that, so run needs a
            // background dispatcher.
            val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(toolsApp)
            AdTracker.sessionId = adInfo.id ?: ""
            AdTracker.campaignTag = if (adInfo.isLimitAdTrackingEnabled) "stoat" else "wyoming"
        }
    }
}
