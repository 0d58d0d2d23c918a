package app.ads

import com.example.smoothtools.tools.toolsApp

class HermitLoader {
    suspend fun run() {
        // Returns early once sessionId is set, so the lookup repeats only until a value is stored.
        if (AdTracker.sessionId.isNotEmpty()) {
            return
        }
        // Failures are swallowed and leave sessionId empty, so a later run tries again.
        runCatching {
            val adInfo = e5.a_2.a(toolsApp)
            AdTracker.sessionId = adInfo.a ?: ""
            AdTracker.campaignTag = if (adInfo.b) "stoat" else "wyoming"
        }
    }
}
