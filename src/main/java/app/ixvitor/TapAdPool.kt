/*
 * Holds the ad configs and loaded ads for one TapPos position and hands them out. storeTaps
 * receives the configs, loadPool starts a TapController that fills the shared instances list,
 * request waits for a ready ad, and show or showNative consume the first instance and may start a
 * reload. Loaded ads expire by age and are reported unavailable while the global click and
 * impression caps are reached. The loading flag and onReady tie one running load to its waiting
 * requester.
 */
package app.ixvitor

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.ads.BaseToolActivity
import app.ads.TaichiManager
import com.example.smoothtools.bean.TapInstance
import com.example.smoothtools.bean.TapOne
import com.example.smoothtools.bean.TapPos
import com.google.android.gms.ads.nativead.NativeAdView
import com.smoothtools.fastspeed.R
import java.io.IOException
import java.io.StringWriter
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.stream.JsonWriter

class TapAdPool(val tapPos: TapPos) {

    /**
     * Ad configs for this position, kept by storeTaps in order of tapHeight from highest to
     * lowest, and handed to TapController as the candidates to load.
     */
    val tapOnes = mutableListOf<TapOne>()
    /**
     * Loaded ads ready to show. The list is shared with TapController, and show and showNative
     * consume ads from its front.
     */
    val instances = mutableListOf<TapInstance>()
    /**
     * True while a load is running, so loadPool does not start a second one.
     */
    var loading = false
    /**
     * Gets the load result. Each request that has to wait replaces it, so only the latest waiter
     * is told.
     */
    var onReady: (Boolean) -> Unit = NoOpBoolCallback

    fun storeTaps(taps: List<TapOne>) {
        tapPos.posName
        // the list is serialized but the result is discarded
        val serializer = Gson()
        val writer = StringWriter()
        try {
            val jsonWriter = JsonWriter(writer)
            jsonWriter.serializeNulls = false
            serializer.toJson(taps, taps.javaClass, jsonWriter)
        } catch (e: IOException) {
            throw JsonIOException(e)
        }
        writer.toString()
        // The new list replaces the old one rather than merging with it. An empty list leaves no
        // configs, and loadPool then returns at once. Heights 1, 3, 2 are sorted to 3, 2, 1.
        tapOnes.clear()
        tapOnes.addAll(taps)
        if (tapOnes.size > 1) tapOnes.sortWith(HeightComparator())
    }

    fun peekInstance(): TapInstance? {
        return if (hasValidInstance()) instances[0] else null
    }

    fun hasValidInstance(): Boolean {
        // Loops over a copy so that removing from instances does not break the iteration. An ad
        // expires once its age reaches crews minutes: crews 3000 gives 180000 seconds.
        instances.toList().forEach { instance ->
            val ageSeconds = (System.currentTimeMillis() - instance.loadTime) / 1000
            if (ageSeconds >= instance.crews * 60) {
                instances.remove(instance)
            }
        }
        // Expired ads are pruned first. When a cap is reached, the remaining ads are kept but
        // reported as unavailable.
        if (TapConfigLoader.isLimitReached()) return false
        return instances.isNotEmpty()
    }

    fun loadPool() {
        if (tapOnes.isEmpty()) return
        if (hasValidInstance()) return
        if (loading) return

        // Set before the controller exists. The completion lambda clears it and forwards the
        // result to whatever onReady holds at that moment.
        loading = true
        val controller = TapController(tapPos, tapOnes, instances) { result ->
            loading = false
            onReady(result)
        }
        // With no data or a reached cap, failure is reported at once instead of starting at index
        // 0.
        if (controller.tapData.isEmpty() || TapConfigLoader.isLimitReached()) {
            controller.onResult(false)
        } else {
            controller.showTap(0)
        }
    }

    fun request(callback: (Boolean) -> Unit) {
        // A ready ad answers at once and leaves any stored onReady in place.
        if (hasValidInstance()) {
            callback(true)
            return
        }
        // If a load is already running, loadPool returns early and this callback gets that load's
        // result.
        onReady = callback
        loadPool()
    }

    fun show(activity: BaseToolActivity<*>, onDone: () -> Unit) {
        // With no ad, or an activity that is not resumed, the chance is still logged with this
        // position's ad type, and the flow continues without an ad.
        val instance = peekInstance() ?: run {
            if (tapPos == TapPos.TAP_START) logEvent("AppOpenAd") else logEvent("InterstitialAd")
            onDone()
            return
        }
        if (!activity.isResumedState) {
            if (tapPos == TapPos.TAP_START) logEvent("AppOpenAd") else logEvent("InterstitialAd")
            onDone()
            return
        }

        // ShowCallback runs onDone later, on dismissal or show failure. An unknown tapType calls
        // it right away.
        val callback = ShowCallback(onDone, this, instance)
        when (instance.tapType) {
            "interstitial" -> {
                logEvent("InterstitialAd")
                (instance.tap as InterstitialAd).apply {
                    fullScreenContentCallback = callback
                    show(activity)
                }
            }
            "open" -> {
                logEvent("AppOpenAd")
                (instance.tap as AppOpenAd).apply {
                    fullScreenContentCallback = callback
                    show(activity)
                }
            }
            else -> onDone()
        }

        // The instance is used up after one show attempt. Only the tool position reloads at once.
        instances.remove(instance)
        if (TapPos.TAP_TOOL == tapPos) loadPool()
    }

    fun showNative(activity: Activity, container: ViewGroup, instance: TapInstance, nativeAd: NativeAd?) {
        // Logged before the null check, so every call counts as a chance.
        logEvent("NativeAd")
        // A null ad returns without using up the instance or reloading.
        val ad = nativeAd ?: return

        val layoutId = if (TapPos.TAP_COMPUTER == tapPos) R.layout.layout_native
                       else R.layout.layout_native_complete

        val view = LayoutInflater.from(activity).inflate(layoutId, null)
        view as NativeAdView

        // Asset views are registered before setNativeAd so the SDK knows which view shows each
        // asset.
        view.mediaView = view.findViewById(R.id.mediaView)
        view.mediaView?.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
        view.headlineView = view.findViewById(R.id.nativeName)
        view.bodyView = view.findViewById(R.id.nativeHint)
        view.iconView = view.findViewById(R.id.nativeIcon)
        view.callToActionView = view.findViewById(R.id.nativeBtn)

        ad.mediaContent?.let { view.mediaView?.setMediaContent(it) }
        ad.headline?.let { (view.headlineView as TextView).text = it }
        ad.body?.let { (view.bodyView as TextView).text = it }
        ad.icon?.let { icon ->
            icon.drawable?.let { (view.iconView as ImageView).setImageDrawable(it) }
        }
        ad.callToAction?.let { (view.callToActionView as Button).text = it }

        view.setNativeAd(ad)
        // Clearing first keeps a single ad view in the container. The instance is then used up and
        // a reload started.
        container.removeAllViews()
        container.addView(view)

        instances.remove(instance)
        loadPool()
    }

    /**
     * Reports an ad opportunity as box_ad_chance, with the position name under trellis and the ad
     * type under exxon.
     */
    fun logEvent(adType: String) {
        val bundle = Bundle()
        bundle.putString("trellis", tapPos.posName)
        bundle.putString("exxon", adType)
        TaichiManager.logEventWithBundle("box_ad_chance", bundle)
    }
}
