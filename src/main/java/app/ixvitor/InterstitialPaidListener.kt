/*
 * Attached to one interstitial, it writes each paid value and the ad into the same PalmBean before
 * handing it to AdTracker, so the bean holds the latest event.
 */
package app.ixvitor

import app.ads.AdTracker
import com.example.smoothtools.bean.PalmBean
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.interstitial.InterstitialAd

/** Reports each paid event of an interstitial ad as a "palm" impression. */
class InterstitialPaidListener(private val data: PalmBean, private val ad: InterstitialAd) : OnPaidEventListener {
    override fun onPaidEvent(value: AdValue) {
        data.adValue = value
        data.ad = ad
        AdTracker.reportPalmImpression(data)
    }
}
