/*
 * Attached to one app-open ad, it works like the interstitial listener: each paid value and the ad
 * overwrite the shared PalmBean, which then goes to AdTracker.
 */
package app.ixvitor

import app.ads.AdTracker
import com.example.smoothtools.bean.PalmBean
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.appopen.AppOpenAd

/** Reports each paid event of an app-open ad as a "palm" impression. */
class OpenAdPaidListener(private val data: PalmBean, private val ad: AppOpenAd) : OnPaidEventListener {
    override fun onPaidEvent(value: AdValue) {
        data.adValue = value
        data.ad = ad
        AdTracker.reportPalmImpression(data)
    }
}
