/*
 * Wraps one loaded ad with its TapOne settings, its placement name and its reported AdValue, and
 * offers read-only accessors for reporting. Type-dependent accessors test the untyped ad against
 * AppOpenAd, InterstitialAd and NativeAd. Any other value, including null, falls to an empty
 * string, or to data.tapFrom in skeleton. Revenue accessors read only adValue and fall back to
 * defaults when it is null.
 */
package com.example.smoothtools.bean

import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd

data class PalmBean(
    val data: TapOne,
    var crucify: String,
    val tapPos: String,
    var adValue: AdValue? = null,
    var ad: Any? = null,
    var firmware: String = ""
){

    /**
     * 获取广告的中介适配器类名，没有则返回空串
     */
     fun adWork():String{
        var adId = ""
        // Explicit casts are needed because ad is a var, which Kotlin cannot smart-cast; a null
        // adapter name returns "".
        when (ad) {
            is AppOpenAd -> {
                adId = (ad as AppOpenAd).responseInfo.mediationAdapterClassName ?: return adId
            }

            is InterstitialAd -> {
                adId = (ad as InterstitialAd).responseInfo.mediationAdapterClassName ?: return adId
            }

            is NativeAd -> {
                adId =
                    (ad as NativeAd).responseInfo?.mediationAdapterClassName ?: return adId
            }

        }
        return adId
    }

    /**
     * 带异常处理的获取广告单元ID，NativeAd返回响应ID
     */
     fun bony():String{
        // Any Throwable thrown while reading the ad, not only a null, yields an empty string.
        return try {
            var adId = ""
            when (ad) {
                is AppOpenAd -> {
                    adId = (ad as AppOpenAd).adUnitId ?: return adId
                }

                is InterstitialAd -> {
                    adId = (ad as InterstitialAd).adUnitId ?: return adId
                }

                is NativeAd -> {
                    // For NativeAd the response ID is returned rather than an ad unit ID.
                    adId =
                        (ad as NativeAd).responseInfo?.responseId ?: return adId
                }

            }
            adId
        } catch (e: Throwable) {
            ""
        }
    }
    /**
     * 返回Ad的精度类型UNKNOWN,ESTIMATED，PUBLISHER_PROVIDED,PRECISE
     */
     fun material():String{
        return try {
            val precisionTypes  = arrayOf("UNKNOWN","ESTIMATED","PUBLISHER_PROVIDED","PRECISE")
            val adPreType = adValue?.precisionType
            // A null adValue maps to index 0, giving "UNKNOWN"; precisionType 3 gives "PRECISE",
            // and a value outside 0..3 throws and is caught below.
            precisionTypes[adPreType?:0]
        } catch (e: Throwable) {
            "UNKNOWN"
        }
    }

    /**
     * 返回 Ad币种 如果为空值 美刀
     */
     fun plenty():String{
        return adValue?.currencyCode ?: "USD"
    }

    /**
     * 返回Ad价值数值，百万分单位 如果没有 0
     */
     fun rush():Long{
        // The value is in millionths of the currency unit: 1500000 means 1.5 in the currency from
        // plenty().
        return adValue?.valueMicros ?: 0
    }

    /**
     * 返回广告类型
     */
     fun exxon():String{
        var adType = ""
        when(ad){
            is AppOpenAd->{
                adType = "AppOpenAd"
            }

            is InterstitialAd->{
                adType = "InterstitialAd"
            }

            is NativeAd->{
                adType = "NativeAd"
            }
        }
        return adType
    }

    /**
     * 获取广告的中介适配器类名，为空时返回data.tapFrom
     */
    fun skeleton():String{
        var adId = ""
        when(ad){
            is AppOpenAd->{
                adId = (ad as AppOpenAd).responseInfo.mediationAdapterClassName ?: return data.tapFrom
            }

            is InterstitialAd->{
                adId = (ad as InterstitialAd).responseInfo.mediationAdapterClassName ?: return data.tapFrom
            }

            is NativeAd->{
                adId = (ad as NativeAd).responseInfo?.mediationAdapterClassName ?: return data.tapFrom
            }
        }
        // adId is still empty here when ad matches no branch or its adapter name is empty, so the
        // result is empty only if tapFrom is.
        if(adId.isEmpty()){
            adId =data.tapFrom
        }
        return adId
    }

}
