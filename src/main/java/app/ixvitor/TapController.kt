/*
 * Tries the slots in tapData in list order until one ad loads. showTap gives each load a callback
 * that carries the slot index. A failure calls advance, which tries the next index, and a success
 * calls recordResult. onResult gets true after the first success, or false when the limit check
 * stops the chain, the type is unknown, or no slots remain.
 */
package app.ixvitor

import com.example.smoothtools.bean.PalmBean
import com.example.smoothtools.bean.TapInstance
import com.example.smoothtools.bean.TapOne
import com.example.smoothtools.bean.TapPos
import com.example.smoothtools.tools.toolsApp
import app.ads.AdTracker
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAdOptions

class TapController(
    val tapPos: TapPos,
    val tapData: List<TapOne>,          // Sequence of ad taps
    private val tapResult: MutableList<TapInstance>,        // Completed ad taps
    val onResult: (Boolean) -> Unit // Callback triggered on completion
) {
    /**
     * i must lie in 0 until tapData.size, and advance only calls with indexes in that range. The
     * limit check runs on every attempt, so the chain can end with false partway through.
     */
    fun showTap(i: Int) {
        if (TapConfigLoader.isLimitReached()) return onResult(false)

        // The type string must match exactly. An unknown type ends the whole chain with false
        // instead of skipping to the next slot.
        when (tapData[i].tapType) {
            "interstitial" -> {
                val tapSlot = tapData[i]
                val interId = tapSlot.tapId
                val palmBean = PalmBean(tapSlot, AdTracker.getAdvertisingId(), tapPos.posName)

                InterstitialAd.load(toolsApp, interId, buildAdRequest(), InterstitialAdCallback(this, tapSlot, interId, palmBean, i))
            }
            "open" -> {
                val tapSlot = tapData[i]
                val openId = tapSlot.tapId
                val palmBean = PalmBean(tapSlot, AdTracker.getAdvertisingId(), tapPos.posName)

                AppOpenAd.load(toolsApp, openId, buildAdRequest(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, OpenAdCallback(this, tapSlot, openId, palmBean, i))
            }
            "native" -> {
                val tapSlot = tapData[i]
                val ntvAdId = tapSlot.tapId
                val palmBean = PalmBean(tapSlot, AdTracker.getAdvertisingId(), tapPos.posName)

                val builder = AdLoader.Builder(toolsApp, ntvAdId)
                    // NativeAdLoadedListener is not given the index, so only NativeAdListener,
                    // which is, can let a failure continue to the next slot.
                    builder.forNativeAd(NativeAdLoadedListener(this, tapSlot, ntvAdId, palmBean))
                builder.withAdListener(NativeAdListener(this, ntvAdId, tapSlot, i))

                val adOptions = NativeAdOptions.Builder().build()
                builder.withNativeAdOptions(adOptions)
                val adLoader = builder.build()
                adLoader.loadAd(buildAdRequest())
            }
            else -> onResult(false)
        }
    }

    fun buildAdRequest(): AdRequest = AdRequest.Builder().build()

    /**
     * Example: a slot with tapHeight 5 recorded into a list holding heights 8 and 3 gives the
     * order 8, 5, 3.
     */
    fun recordResult(adObj: Any, tapSlot: TapOne) {
        tapResult.add(TapInstance(adObj,tapSlot.tapFrom,tapSlot.tapId,tapSlot.tapType,tapSlot.tapHeight,tapSlot.crews,System.currentTimeMillis()))

        // Ensure ads are always sorted by height in descending order
        if (tapResult.size > 1) {
            tapResult.sortWith(compareByDescending { it.tapHeight })
        }
        onResult(true)
    }

    /**
     * Example: with three slots, a failure at index 2 gives next = 3, which is not below 3, so
     * onResult(false) is called.
     */
    fun advance(i: Int) {
        val next = i + 1
        if (next < tapData.size) {
            showTap(next)
        } else {
            onResult(false)
        }
    }
}
