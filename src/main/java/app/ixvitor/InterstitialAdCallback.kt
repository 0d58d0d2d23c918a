/*
 * Handles the result of one interstitial load that TapController.showTap started for slot
 * myCurIndex. On failure the controller moves on to the next slot. On success a paid-event
 * listener is attached and the ad is recorded, which ends the sequence.
 */
package app.ixvitor

import com.example.smoothtools.bean.PalmBean
import com.example.smoothtools.bean.TapOne
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialAdCallback (
    private val controller: TapController,
    private val tapOne: TapOne,
    private val myInterAdId: String,
    private val myAdData: PalmBean,
    private val myCurIndex: Int
) : InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(err: LoadAdError) {
        val TagPos = controller.tapPos.posName
        val TagHeight = tapOne.tapHeight

        // Passing the failed index lets advance try myCurIndex + 1, or report false after the last
        // slot.
        controller.advance(myCurIndex)
    }

    override fun onAdLoaded(ad: InterstitialAd) {
        ad.onPaidEventListener = InterstitialPaidListener(myAdData, ad)

        controller.recordResult(ad, tapOne)

        val TagPos = controller.tapPos.posName
        val TagHeight = tapOne.tapHeight
    }

}
