/*
 * Relays a full-screen ad's lifecycle back to the app. A click raises ccLimit and an impression
 * raises ssLimit in ToolPrefs. Dismissal and a failure to show both run onFinished, so the
 * caller's flow resumes on either path.
 */
package app.ixvitor

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import app.ads.ToolPrefs
import com.example.smoothtools.bean.TapInstance

class ShowCallback(
    val onFinished: () -> Unit,
    val pool: TapAdPool,
    val instance: TapInstance
) : FullScreenContentCallback() {

    /**
     * Together with onAdImpression(), these counters feed TapConfigLoader.isLimitReached.
     */
    override fun onAdClicked() {
        ToolPrefs.ccLimit = ToolPrefs.ccLimit + 1
    }

    override fun onAdDismissedFullScreenContent() {
        onFinished()
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        pool.tapPos.posName
        instance.tapId
        onFinished()
    }

    override fun onAdImpression() {
        ToolPrefs.ssLimit = ToolPrefs.ssLimit + 1
        pool.tapPos.posName
        instance.tapId
    }
}
