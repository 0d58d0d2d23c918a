/*
 * Handles one native ad request. A failure moves the controller to the next slot, while clicks and
 * impressions increase ToolPrefs.ccLimit and ToolPrefs.ssLimit. A successful load is reported by
 * the listener given to forNativeAd, not here.
 */
package app.ixvitor

import com.example.smoothtools.bean.TapOne
import app.ads.ToolPrefs
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class NativeAdListener(
    private val controller: TapController,
    private val myNativeId: String,
    private val tapOne: TapOne,
    private val myCurIndex: Int
) : AdListener() {
    override fun onAdFailedToLoad(err: LoadAdError) {
        val TagPos = controller.tapPos.posName
        val TagHeight = tapOne.tapHeight

        controller.advance(myCurIndex)
    }
    override fun onAdClicked() {
        ToolPrefs.ccLimit += 1
    }

    override fun onAdImpression() {
        ToolPrefs.ssLimit += 1
    }

}
