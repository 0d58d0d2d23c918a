/*
 * Checks the ad and analytics paths: the splash's open ad and its daily show counters, the
 * waterfall ad pools with expiry and limits, native ads on the home and result screens, revenue
 * accumulators and their threshold events, the tracker's event payload, the install referrer
 * upload flag, and the splash shown on return from the background. Analytics are read from
 * eventNames and eventParams, parallel lists where entry i of one belongs to entry i of the other.
 */
package com.example.smoothtools

import android.os.Bundle
import android.os.Looper
import app.ads.AdTracker
import app.ads.RemoteConfigActivator
import app.ads.TaichiManager
import app.ads.ToolPrefs
import app.ads.UploadFlagSetter
import app.ixvitor.TapAdPool
import app.ixvitor.TapConfigLoader
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.example.smoothtools.bean.PalmBean
import com.example.smoothtools.bean.TapInstance
import com.example.smoothtools.bean.TapOne
import com.example.smoothtools.bean.TapPos
import com.example.smoothtools.activity.BoxActivity
import com.example.smoothtools.activity.CompleteActivity
import com.example.smoothtools.activity.ComputerActivity
import com.example.smoothtools.activity.SetActivity
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.tasks.Tasks
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date

class AdsTest : HostedTest() {
    /**
     * A getter, so every read goes through Firebase.analytics rather than a captured instance.
     */
    private val analytics: FirebaseAnalytics get() = Firebase.analytics
    /**
     * Writing today into asUpdateLimit makes the splash treat the counters as already current; an
     * older date makes it reset them.
     */
    private val today = SimpleDateFormat("yyyy-MM-dd").format(Date())

    /**
     * Counts box_ad_chance events whose exxon parameter equals adType; tests compare counts before
     * and after rather than absolute numbers.
     */
    private fun chances(adType: String) =
        analytics.eventParams.filterIndexed { i, it -> analytics.eventNames[i] == "box_ad_chance" && it.getString("exxon") == adType }.size

    /**
     * Advances the simulated clock eleven seconds and requires the splash to have started
     * ComputerActivity by then.
     */
    private fun splashToHome(): BoxActivity {
        val box = Robolectric.buildActivity(BoxActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        assertEquals(ComputerActivity::class.java.name, shadowOf(box).nextStartedActivity.component!!.className)
        return box
    }

    @Test
    fun theSplashShowsItsOpenAdThenGoesHome() {
        ToolPrefs.editor.putString("asUpdateLimit", today).commit()
        val before = chances("AppOpenAd")
        splashToHome()
        // One splash records one AppOpenAd chance and raises ssLimit to 1.
        assertEquals(before + 1, chances("AppOpenAd"))
        assertEquals(1, ToolPrefs.ssLimit)
    }

    @Test
    fun withTheShowLimitReachedTheSplashStillGoesHomeAndANewDayResetsTheCounters() {
        ToolPrefs.editor.putString("asUpdateLimit", today).putString("taichiPercentFloat", "0.7").commit()
        // At the limit the splash still reaches home, and ssLimit staying unchanged shows no ad
        // was counted.
        ToolPrefs.ssLimit = TapConfigLoader.computerLimit
        splashToHome()
        assertEquals(TapConfigLoader.computerLimit, ToolPrefs.ssLimit)

        // A stale date makes the next splash lower ssLimit below the limit, reset the seeded 0.7
        // accumulator to 0 and store today.
        ToolPrefs.editor.putString("asUpdateLimit", "2000-01-01").commit()
        Robolectric.buildActivity(BoxActivity::class.java).setup()
        assertTrue(ToolPrefs.ssLimit < TapConfigLoader.computerLimit)
        assertEquals(0.0, ToolPrefs.prefs.getString("taichiPercentFloat", "")!!.toDouble(), 1e-9)
        assertEquals(today, ToolPrefs.prefs.getString("asUpdateLimit", ""))
    }

    @Test
    fun aWaterfallTriesTheSlotsInOrderAndStopsAtTheFirstAd() {
        val pool = TapAdPool(TapPos.TAP_TOOL)
        pool.storeTaps(listOf(
            TapOne("admob", "bad-unit", "interstitial", "1", 30),
            TapOne("admob", "ca-app-pub-0/2", "interstitial", "2", 30),
            TapOne("admob", "not-a-unit", "interstitial", "3", 30),
            TapOne("admob", "ca-app-pub-0/4", "interstitial", "4", 30),
        ))
        val results = mutableListOf<Boolean>()
        pool.request { results += it }
        shadowOf(Looper.getMainLooper()).idle()
        // highest first: "4" loads at once, the rest are never asked
        assertEquals(listOf(true), results)
        assertEquals(listOf("ca-app-pub-0/4"), pool.instances.map { it.tapId })
        // The higher slot "9" yields no ad, so the pool falls through to "1"; clearing instances
        // first forces a real load.
        pool.storeTaps(listOf(TapOne("admob", "bad", "open", "9", 30), TapOne("admob", "ca-app-pub-0/1", "open", "1", 30)))
        pool.instances.clear()
        pool.request { results += it }
        shadowOf(Looper.getMainLooper()).idle()
        // A fall-through that ends in an ad still reports a single true.
        assertEquals(listOf(true, true), results)
        assertEquals("ca-app-pub-0/1", pool.peekInstance()!!.tapId)
    }

    @Test
    fun instancesExpireAndTheLimitStopsLoadingAndShowing() {
        val pool = TapAdPool(TapPos.TAP_SELECT)
        // An instance stamped 61 seconds ago is expired: the check reports none and removes it.
        pool.instances += TapInstance(Any(), "admob", "id", "interstitial", "1", 1, System.currentTimeMillis() - 61_000)
        assertFalse(pool.hasValidInstance())
        assertTrue(pool.instances.isEmpty())

        pool.storeTaps(listOf(TapOne("admob", "ca-app-pub-0/1", "interstitial", "1", 30)))
        // With ccLimit at computationLimit, loading is blocked: the request reports false and
        // leaves no instance.
        ToolPrefs.ccLimit = TapConfigLoader.computationLimit
        val results = mutableListOf<Boolean>()
        pool.request { results += it }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(false), results)
        assertNull(pool.peekInstance())
        var done = false
        // With no ad, show calls its callback at once, so the caller's flow continues.
        pool.show(Robolectric.buildActivity(SetActivity::class.java).setup().get()) { done = true }
        assertTrue(done)
        // Puts ccLimit back so later tests can load.
        ToolPrefs.ccLimit = 0
    }

    @Test
    fun nativeAdsFillTheHomeAndResultScreensOnceResumed() {
        ToolPrefs.editor.putString("asUpdateLimit", today).commit()
        splashToHome()
        AppHost.bindOpenVpnService()
        val home = Robolectric.buildActivity(ComputerActivity::class.java).setup().get()
        // The native ad is added asynchronously, so the test waits for exactly one child in
        // tapParent.
        AppHost.waitFor { home.toolView.computerView.tapParent.childCount == 1 }
        assertTrue(home.toolView.computerView.tapParent.getChildAt(0) is NativeAdView)
        assertTrue(home.ownerHelper != null)
        val result = Robolectric.buildActivity(CompleteActivity::class.java).setup().get()
        AppHost.waitFor { result.toolView.tapParent.childCount == 1 }
        // The result screen gets its own native ad, whose headline is "Ad".
        assertEquals("Ad", (result.toolView.tapParent.getChildAt(0) as NativeAdView).nativeAd.headline)
    }

    @Test
    fun paidEventsAddUpRevenueAndFireEachThresholdOnce() {
        val config = FirebaseRemoteConfig.getInstance()
        // Thresholds come from a remote config default holding JSON; onComplete with a successful
        // task applies them, read as doubles, so 2 becomes 2.0.
        config.setDefaultsAsync(mapOf("box_taichi_percent" to """{"top50":0.5,"top40":1.0,"top30":2,"top20":3,"top10":4}"""))
        RemoteConfigActivator(config, 0).onComplete(Tasks.forResult(true))
        assertEquals(listOf(0.5, 1.0, 2.0, 3.0, 4.0), TaichiManager.taichiPercents)
        // Both revenue accumulators start at 0, so the sums below are exact.
        ToolPrefs.editor.putString("taichiPercentFloat", "0").putString("taichiPercent001Float", "0").commit()

        // AdValue holds micros, so 600,000 is 0.6 USD, and precision code 3 is PRECISE.
        val paid = PalmBean(TapOne("admob", "ca-app-pub-0/1", "open", "1", 30), "", "tap_start", AdValue(3, "USD", 600_000))
        AdTracker.reportPalmImpression(paid)
        AdTracker.reportPalmImpression(paid)
        // Two impressions add up to 0.6 + 0.6 = 1.2: the first crosses 0.5, the second crosses
        // 1.0, and 2 stays out of reach, so top50 and top40 each fire once.
        assertEquals(1.2, ToolPrefs.prefs.getString("taichiPercentFloat", "")!!.toDouble(), 1e-9)
        assertEquals(1, analytics.eventNames.count { it == "box_taichi_top50" })
        assertEquals(1, analytics.eventNames.count { it == "box_taichi_top40" })
        assertFalse(analytics.eventNames.contains("box_taichi_top30"))
        // The newest ad_impression event carries palm, the micros as text and the precision's
        // name.
        val impression = analytics.eventParams[analytics.eventNames.lastIndexOf(FirebaseAnalytics.Event.AD_IMPRESSION)]
        assertEquals("palm", impression.getString("alfredo"))
        assertEquals("600000", impression.getString("rush"))
        assertEquals("PRECISE", impression.getString("material"))
        // the 0.01 accumulator fires and starts again from 0
        assertTrue(analytics.eventNames.contains("Total_Ads_Revenue_001"))
        assertEquals("0", ToolPrefs.prefs.getString("taichiPercent001Float", ""))
        // 4,000 micros is 0.004, under 0.01, so it stays accumulated without firing.
        AdTracker.reportPalmImpression(paid.copy(adValue = AdValue(3, "USD", 4_000)))
        assertEquals(0.004, ToolPrefs.prefs.getString("taichiPercent001Float", "")!!.toDouble(), 1e-9)
    }

    @Test
    fun eventsReachAnalyticsAndTheTrackerPayload() {
        val bundle = Bundle().apply { putString("reason", "test") }
        // logEventWithBundle passes the bundle's parameters through to analytics.
        TaichiManager.logEventWithBundle("box_test", bundle)
        assertEquals("test", analytics.eventParams[analytics.eventNames.lastIndexOf("box_test")].getString("reason"))
        val json = AdTracker.buildEventJson(1234L)
        assertEquals(1234L, json.getLong("hacienda"))
        assertEquals("com.smoothtools.fastspeed", json.getString("instruct"))
        // Two buildEventJson calls agree on this value, and it is never empty.
        assertEquals(json.getString("newscast"), AdTracker.buildEventJson().getString("ache"))
        assertTrue(json.getString("newscast").isNotEmpty())
    }

    @Test
    fun theInstallReferrerIsStoredAndMarkedUploadedOnlyAfterA200() {
        // ReferrerDetails reads these keys from the bundle, so the fake client returns exactly
        // these details.
        val details = Bundle().apply {
            putString("install_referrer", "utm_source=test")
            putLong("referrer_click_timestamp_seconds", 11)
        }
        val client = object : InstallReferrerClient() {
            override fun isReady() = true
            override fun startConnection(listener: InstallReferrerStateListener) {}
            override fun endConnection() {}
            override fun getInstallReferrer() = ReferrerDetails(details)
        }
        ToolPrefs.editor.putBoolean("isUpload", false).commit()
        // Response code 0 is InstallReferrerResponse.OK, so the listener reads the details, stores
        // them as JSON under iContent and sets isFirst.
        app.ads.InstallReferrerListener(client, AdTracker).onInstallReferrerSetupFinished(0)
        val stored = JSONObject(ToolPrefs.prefs.getString("iContent", "")!!)
        assertEquals("utm_source=test", stored.getString("hermosa"))
        assertEquals(11L, stored.getLong("madeline"))
        assertTrue(ToolPrefs.prefs.getBoolean("isFirst", false))

        // The call is only built, never sent, and onResponse is driven directly with a chosen
        // code.
        val request = Request.Builder().url("http://127.0.0.1/").build()
        fun answer(code: Int) = AdTracker.UploadCallback("{}", UploadFlagSetter(stored.toString()))
            .onResponse(OkHttpClient().newCall(request), Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(code).message("").build())
        // 204 is also a success code, yet it leaves isUpload false: only 200 marks the referrer
        // uploaded.
        answer(204)
        assertFalse(ToolPrefs.prefs.getBoolean("isUpload", false))
        answer(200)
        assertTrue(ToolPrefs.prefs.getBoolean("isUpload", false))
    }

    @Test
    fun backAfterMoreThanThreeSecondsInTheBackgroundShowsTheSplash() {
        // Stopping, waiting 3.3 simulated seconds, then restarting sends the app back to the
        // splash.
        val controller = Robolectric.buildActivity(SetActivity::class.java).setup()
        controller.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3300))
        controller.restart()
        assertEquals(BoxActivity::class.java.name, shadowOf(controller.get()).nextStartedActivity.component!!.className)

        // An immediate stop and restart starts nothing; nextStartedActivity already consumed the
        // earlier intent, so null means no new one was started.
        controller.pause().stop()
        controller.restart()
        assertNull(shadowOf(controller.get()).nextStartedActivity)
    }
}
