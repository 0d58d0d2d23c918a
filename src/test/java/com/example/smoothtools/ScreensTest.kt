/*
 * Checks single screens while the local API runs. The speed test is covered through its button,
 * gauge and listener, and the IP lookup through its dialog and highlight. Also checked: the
 * privacy web page, the subscribe page, home's share, rate and contact actions, and the settings
 * fallbacks when no app handles an intent. Analytics events are read back from eventNames, and
 * report builds a SpeedTestReport whose byte rate is one eighth of the given bit rate.
 */
package com.example.smoothtools

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import app.account.SpeedTestListener
import app.account.SpeedTestViewModel
import app.ads.ToolPrefs
import com.example.smoothtools.activity.ComputerActivity
import com.example.smoothtools.activity.IpActivity
import com.example.smoothtools.activity.PrivacyActivity
import com.example.smoothtools.activity.SetActivity
import com.example.smoothtools.activity.SpeedTestActivity
import com.example.smoothtools.activity.SubscribeActivity
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import fr.bmartel.speedtest.SpeedTestReport
import fr.bmartel.speedtest.model.SpeedTestError
import fr.bmartel.speedtest.model.SpeedTestMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.math.BigDecimal

class ScreensTest : HostedTest() {
    private val events get() = Firebase.analytics.eventNames

    private fun report(bitsPerSecond: Long) =
        SpeedTestReport(SpeedTestMode.UPLOAD, 50f, 0, 0, 0, 0, BigDecimal(bitsPerSecond / 8), BigDecimal(bitsPerSecond), 1)

    @Test
    fun theSpeedTestStartsFromItsButtonAndStopsWithTheScreen() {
        val controller = Robolectric.buildActivity(SpeedTestActivity::class.java).setup()
        val screen = controller.get()
        // A non-zero total is set first so that the reset to 0 on click can be seen.
        screen.toolView.tvTotal.text = "12.5"
        screen.toolView.tvStart.performClick()
        assertEquals(View.GONE, screen.toolView.tvStart.visibility)
        assertEquals(listOf("0", "0", "0"), listOf(screen.toolView.tvTotal, screen.toolView.tvDownload, screen.toolView.tvUpload).map { it.text.toString() })
        // the layout is inflated at the density that maps the screen height to 765dp
        assertEquals((48 * screen.resources.displayMetrics.heightPixels / 765f + 0.5f).toInt(), screen.toolView.ivBack.layoutParams.width)
        assertTrue(events.contains("box_speed_click"))
        assertFalse(screen.testRunning)
        controller.pause().stop().destroy()
    }

    @Test
    fun theGaugeFollowsTheSpeedBandsAndIsCappedAtOne() {
        val screen = Robolectric.buildActivity(SpeedTestActivity::class.java).setup().get()
        fun gauge(mbps: Double): Float {
            SpeedTestActivity.updateProgress(screen, mbps)
            return screen.toolView.testView.progress
        }
        // Divides 7.0 by 10 and shows five decimals.
        assertEquals("0.70000", screen.formatSpeed(7.0, "10"))
        // At the low end the gauge moves 0.02 per unit: 2.5 gives 0.05 and 7.0 gives 0.14. Each
        // higher band has its own mapping, as asserted below.
        assertEquals(0.05f, gauge(2.5), 1e-4f)
        assertEquals(0.14f, gauge(7.0), 1e-4f)
        assertEquals(0.48f, gauge(80.0), 1e-4f)
        assertEquals(0.8f, gauge(200.0), 1e-4f)
        assertEquals(0.75f, gauge(250.0), 1e-4f)
        // Above 300 the gauge is held at 1.
        assertEquals(1f, gauge(301.0), 1e-4f)
    }

    @Test
    fun theSpeedListenerReportsRunningThenIdleAndEndsOnAnIdleError() {
        val model = SpeedTestViewModel()
        val running = mutableListOf<Double>()
        val idle = mutableListOf<Double>()
        var done = 0
        val listener = SpeedTestListener(model, { running += it }, { idle += it }, { done++ })
        // While the model is running, progress goes to the first callback, and 3 * 1024 * 1024
        // bits per second reports as 3.0.
        listener.onProgress(10f, report(3 * 1024 * 1024))
        model.isRunning = false
        // Once the model is not running, progress and completion both go to the second callback,
        // reporting 0.5 and then 1.0.
        listener.onProgress(10f, report(1024 * 1024 / 2))
        listener.onCompletion(report(1024 * 1024))
        // Completion and this error both count as done, so done reaches 2.
        listener.onError(SpeedTestError.CONNECTION_ERROR, "down")
        assertEquals(listOf(3.0), running)
        assertEquals(listOf(0.5, 1.0), idle)
        assertEquals(2, done)
    }

    @Test
    fun theIpLookupShowsItsDialogUntilTheFailure() {
        val screen = Robolectric.buildActivity(IpActivity::class.java).setup().get()
        // the loading dialog was shown; the geo-IP host is not reachable from here, and the
        // failure path dismisses the dialog too
        val dialog = ShadowDialog.getShownDialogs().single()
        assertEquals("IP address: ", screen.toolView.tvLoc.text.toString())
        // Waits up to 30 s, because the failure comes only after the network attempt gives up.
        AppHost.waitFor(30_000) { !dialog.isShowing }
        screen.setHighlightedText(screen.toolView.tvCity, "City: Tokyo", "Tokyo")
        val span = (screen.toolView.tvCity.text as Spanned).getSpans(0, 11, ForegroundColorSpan::class.java).single()
        // "City: " is six characters long, so the highlight span on "Tokyo" starts at 6.
        assertEquals(6, (screen.toolView.tvCity.text as Spanned).getSpanStart(span))
    }

    @Test
    fun thePrivacyPageLoadsThePolicyInItsWebViewAndBackCloses() {
        val screen = Robolectric.buildActivity(PrivacyActivity::class.java).setup().get()
        val web = shadowOf(screen.toolView.web)
        assertTrue(web.lastLoadedUrl.startsWith("https://docs.google.com/document/d/"))
        // A WebViewClient is set, so page loads are handled by the app's WebView instead of being
        // handed to a browser.
        assertTrue(web.webViewClient != null)
        screen.toolView.ivBack.performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun subscribeSwitchesTheTrialTextLogsThePayTapAndGrantsNothing() {
        val screen = Robolectric.buildActivity(SubscribeActivity::class.java).setup().get()
        val view = screen.toolView
        assertEquals("1 Year", view.tvYear.text.toString())
        assertEquals("5.00", view.tvAverage.text.toString())
        assertEquals("Free trial for 3 days", view.tvTry.text.toString())
        view.layoutMonth.performClick()
        assertEquals("Free trial for 1 Month", view.tvTry.text.toString())
        view.layoutYear.performClick()
        assertEquals("Free trial for 1 Year", view.tvTry.text.toString())
        // The trial button only logs box_sub_pay; VIP stays off afterwards.
        view.tvTry.performClick()
        assertTrue(events.contains("box_sub_pay"))
        assertFalse(app.ads.ProxyModeHelper.isVip())
        // The back press is swallowed. Only the back icon closes the screen, and it logs
        // box_sub_close.
        screen.onBackPressed()
        assertFalse(screen.isFinishing)
        view.ivBack.performClick()
        assertTrue(events.contains("box_sub_close"))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun homeSharesRatesAndContactsByEmail() {
        // Home binds the OpenVPN service during setup, so the binder is registered before building
        // it.
        AppHost.bindOpenVpnService()
        val home = Robolectric.buildActivity(ComputerActivity::class.java).setup().get()
        home.toolView.btnShare.performClick()
        val share = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("https://play.google.com/store/apps/details?id=com.smoothtools.fastspeed", share.getStringExtra(Intent.EXTRA_TEXT))
        home.toolView.btnUpdate.performClick()
        val rate = shadowOf(home).nextStartedActivity
        assertEquals(Uri.parse("market://details?id=com.smoothtools.fastspeed"), rate.data)
        // The rate intent is pinned to the Play Store package, so it targets that app only.
        assertEquals("com.android.vending", rate.`package`)
        home.toolView.btnContact.performClick()
        assertEquals(Uri.parse("mailto:contact@support.example"), shadowOf(home).nextStartedActivity.data)
    }

    @Test
    fun settingsFallBackToTheWebStoreAndAToastWithoutTheApps() {
        val app = RuntimeEnvironment.getApplication()
        // checkActivities makes startActivity throw when nothing resolves the intent. Only the web
        // store page resolves, through the browser entry added below.
        shadowOf(app).checkActivities(true)
        val browser = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } }
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.smoothtools.fastspeed")), browser
        )
        val settings = Robolectric.buildActivity(SetActivity::class.java).setup().get()
        settings.toolView.update.performClick()
        // With no store app installed, the update button falls back to the https store page.
        assertEquals("https", shadowOf(settings).nextStartedActivity.data!!.scheme)
        settings.toolView.us.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // No mail app resolves, so nothing is started, and a toast shows the contact address
        // instead.
        assertNull(shadowOf(settings).nextStartedActivity)
        assertEquals("Contact by email: contact@support.example", AppHost.toast())
    }
}
