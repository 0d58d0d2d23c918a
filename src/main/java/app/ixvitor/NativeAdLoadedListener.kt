/*
 * When an ad loads, attaches a paid-event handler that fills myAdData and reports it, then gives
 * the ad and tapOne to the controller.
 */
package app.ixvitor

import app.ads.AdTracker
import com.example.smoothtools.bean.PalmBean
import com.example.smoothtools.bean.TapOne
import com.google.android.gms.ads.nativead.NativeAd

/** A loaded native ad reports its paid events as "palm" impressions and ends the waterfall. */
class NativeAdLoadedListener(
    private val controller: TapController,
    private val tapOne: TapOne,
    private val myNativeId: String,
    private val myAdData: PalmBean,
) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(ad: NativeAd) {
        // The handler captures myAdData, so every paid event of this ad overwrites the same bean.
        ad.setOnPaidEventListener { value ->
            myAdData.adValue = value
            myAdData.ad = ad
            AdTracker.reportPalmImpression(myAdData)
        }
        controller.recordResult(ad, tapOne)
    }
}
