/*
 * Handles one app-open load in the same way as the interstitial callback. A failure advances the
 * controller past myCurIndex. A success attaches OpenAdPaidListener and records the ad, which ends
 * the sequence.
 */
package app.ixvitor

import com.example.smoothtools.bean.PalmBean
import com.example.smoothtools.bean.TapOne
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

class OpenAdCallback (
    private val controller: TapController,
    private val tapOne: TapOne,
    private val myOpenAdId: String,
    private val myAdData: PalmBean,
    private val myCurIndex: Int
) : AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAdFailedToLoad(err: LoadAdError) {
        controller.advance(myCurIndex)
    }

    override fun onAdLoaded(ad: AppOpenAd) {
        ad.onPaidEventListener = OpenAdPaidListener(myAdData, ad)

        controller.recordResult(ad, tapOne)
    }
}
