/*
 * Checks small helpers directly under Robolectric, without the API server, each test building the
 * objects it needs. Only CrashReporter.enabled is global state, so the test that turns it on
 * switches it off again at the end. The tests for the crash reporter and the referral dialog first
 * initialise the Facebook SDK with fixed ids.
 */
package com.example.smoothtools

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import app.animation.KeyframeInterpolator
import app.crash.CrashReporter
import app.http.HttpResponse
import app.ixvitor.HeightComparator
import app.network.ServerResponseCallback
import app.network.ToolItem
import app.random.ThreadLocalRandomSource
import app.util.CommonUtils
import app.util.ContractUtils
import app.work.ForegroundWorkRunnable
import androidx.work.impl.WorkDatabase
import androidx.work.impl.foreground.SystemForegroundDispatcher
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.example.smoothtools.activity.SetActivity
import com.example.smoothtools.bean.TapOne
import com.facebook.FacebookSdk
import com.google.common.util.concurrent.ListenableFuture
import com.google.zxing.qrcode.encoder.ByteMatrix
import core.dispatch.ApiKey
import core.dispatch.DispatchTask
import db.IntRange
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import referral.ReferralFragment
import tasks.CompletionNotifier
import tasks.PendingTask
import timeout.TimeoutWatchdog
import worker.WorkerCompletionTask
import java.io.ByteArrayInputStream
import java.io.Closeable
import java.io.IOException
import java.util.concurrent.Callable

@RunWith(RobolectricTestRunner::class)
class PublicCodeTest {
    /** The app id and client token a host app gives Facebook's SDK. */
    @Suppress("DEPRECATION")
    private fun facebook() {
        // sdkInitialize expects an application id and a client token to be set before it runs.
        FacebookSdk.setApplicationId("1234")
        FacebookSdk.setClientToken("token")
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication())
    }

    @Test
    fun dispatchTasksLoadAUrlNotifyAListenerAndRunACallable() {
        val web = WebView(RuntimeEnvironment.getApplication())
        // Given a WebView and a URL, the task loads that URL into the view.
        DispatchTask(web, "https://example.com/").run()
        assertEquals("https://example.com/", shadowOf(web).lastLoadedUrl)

        val notifier = CompletionNotifier()
        val handle = PendingTask()
        var told: Any? = null
        // The first run happens with no listener set. The second run, after one is set, hands that
        // listener the same PendingTask.
        DispatchTask(notifier, handle).run()
        notifier.listener = tasks.CompletionListener { told = it }
        DispatchTask(notifier, handle).run()
        assertTrue(told === handle)

        val task = PendingTask()
        DispatchTask(task, Callable { 42 }).run()
        assertEquals(42, task.result)
        // A thrown Error is stored wrapped: task.error is a RuntimeException whose cause is the
        // StackOverflowError.
        DispatchTask(task, Callable { throw StackOverflowError() }).run()
        assertTrue(task.error is RuntimeException && task.error!!.cause is StackOverflowError)

        // ApiKey compares by value, including null fields, and equal keys hash alike.
        assertEquals(ApiKey(null, null, "a"), ApiKey(null, null, "a"))
        assertEquals(ApiKey(null, null, "a").hashCode(), ApiKey(null, null, "a").hashCode())
        assertNotEquals(ApiKey(null, null, "a"), ApiKey(null, null, "b"))
    }

    @Test
    fun intRangesAreEmptyEqualAndIterable() {
        assertTrue(IntRange.EMPTY.isEmpty())
        // Any range whose start exceeds its end is empty. Such ranges equal each other and hash
        // like EMPTY, so 5..1 equals 9..2.
        assertEquals(IntRange(5, 1), IntRange(9, 2))
        assertEquals(IntRange(5, 1).hashCode(), IntRange.EMPTY.hashCode())
        assertNotEquals(IntRange(1, 3), IntRange(1, 4))
        // Iteration includes both ends.
        assertEquals(listOf(1, 2, 3), IntRange(1, 3).toList())
        assertEquals(emptyList<Int>(), IntRange.EMPTY.toList())
        assertEquals("1..3", IntRange(1, 3).toString())
    }

    @Test
    fun commonUtilsScoreRunsCheckRangesAndReadText() {
        val matrix = ByteMatrix(7, 2)
        for (x in 0 until 7) matrix.set(x, 1, (x % 2).toByte())
        // row 0 is a run of seven: 3 for five cells and 1 for each more; columns are two cells
        assertEquals(5, CommonUtils.calcPenalty(matrix, true))
        // In the vertical pass no run reaches five cells, because each column holds only two, so
        // it scores 0.
        assertEquals(0, CommonUtils.calcPenalty(matrix, false))
        // The ranges reach outside the three-cell array. 2 to 9 is clear, while -3 to 2 covers the
        // 1 at index 1.
        assertTrue(CommonUtils.isRangeClear(byteArrayOf(0, 1, 0), 2, 9))
        assertFalse(CommonUtils.isRangeClear(byteArrayOf(0, 1, 0), -3, 2))
        // Column 1 holds 0 then 1 across rows 0 to 2, so it is not clear.
        assertFalse(CommonUtils.isColumnClear(arrayOf(byteArrayOf(0, 0), byteArrayOf(0, 1)), 1, 0, 2))
        // Skips 2 bytes and reads 4. A length of 0, on the next line, reads to the end instead and
        // gives "cdefgh".
        assertEquals("cdef", CommonUtils.readStreamText(ByteArrayInputStream("abcdefgh".toByteArray()), 2, 4))
        assertEquals("cdefgh", CommonUtils.readStreamText(ByteArrayInputStream("abcdefgh".toByteArray()), 2, 0))

        val cause = IOException("first")
        // A failure on close is attached to the given exception as a suppressed exception instead
        // of being thrown.
        CommonUtils.closeQuietly(Closeable { throw IOException("close") }, cause)
        assertEquals("close", cause.suppressed.single().message)
        // The Kotlin Int class maps to the boxed java.lang.Integer.
        assertEquals(Integer::class.java, ContractUtils.getJavaClass(Int::class))
        assertEquals(3, ContractUtils.findMatchingDie(2))
        assertEquals(1, ContractUtils.findMatchingDie(9))
    }

    @Test
    fun theCrashShieldRecordsOnlyWhileEnabled() {
        val thing = Any()
        // With reporting switched off, nothing is recorded for the object.
        CrashReporter.enabled = false
        CrashReporter.report(IllegalStateException(), thing)
        assertFalse(CrashReporter.isReported(thing))
        facebook()
        CrashReporter.enabled = true
        CrashReporter.report(IllegalStateException(), thing)
        assertTrue(CrashReporter.isReported(thing))
        // Switched off again because enabled is shared with the other tests.
        CrashReporter.enabled = false
    }

    @Test
    fun aSuccessfulServerAnswerNotifiesEachItem() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val callback = ServerResponseCallback(arrayListOf(ToolItem("one"), ToolItem("two")))
        // Three answers notify nothing: success false, success missing, and success true that
        // carries an IOException.
        callback.onResponse(HttpResponse(JSONObject("{\"success\":false}")))
        callback.onResponse(HttpResponse(JSONObject("{}")))
        callback.onResponse(HttpResponse(JSONObject("{\"success\":true}"), IOException()))
        assertEquals(0, shadowOf(manager).allNotifications.size)
        callback.onResponse(HttpResponse(JSONObject("{\"success\":true}")))
        // Each item gets its own notification, with its name in the android.text extra.
        assertEquals(listOf("one", "two"), shadowOf(manager).allNotifications.map { it.extras.getString("android.text") })
    }

    @Test
    fun workTasksTrackConstrainedSpecsAndCompleteTheWorker() {
        val database = WorkDatabase()
        database.workSpecDao().specs["free"] = WorkSpec("free", false)
        database.workSpecDao().specs["bound"] = WorkSpec("bound", true)
        val dispatcher = SystemForegroundDispatcher()
        // Only "bound", an existing spec whose flag is true, is registered and tracked. The
        // missing id and the unflagged "free" spec are skipped.
        listOf("free", "missing", "bound").forEach { ForegroundWorkRunnable(dispatcher, database, it).run() }
        assertEquals(setOf("bound"), dispatcher.workSpecById.keys)
        assertEquals(listOf("bound"), dispatcher.constraintsTracker.tracked.map { it.id })

        val worker = ConstraintTrackingWorker()
        // The worker's future must end up with this very future as its source, which the identity
        // check below confirms.
        val completer = androidx.concurrent.futures.ResolvableFuture.create<Any>() as ListenableFuture<*>
        WorkerCompletionTask(worker, completer).run()
        assertTrue(worker.future.source === completer)
        worker.areConstraintsUnmet = true
        // With constraints unmet, the same task makes the worker retry.
        WorkerCompletionTask(worker, completer).run()
        assertTrue(worker.retried)
    }

    @Test
    fun theReferralDialogFinishesItsHostWhenNoCustomTabCanOpen() {
        facebook()
        val host = Robolectric.buildActivity(SetActivity::class.java).setup().get()
        val fragment = ReferralFragment()
        // commitNow attaches the fragment synchronously. With no app able to open a custom tab,
        // the host finishes with an error message in its result.
        host.supportFragmentManager.beginTransaction().add(fragment, "referral").commitNow()
        assertTrue(host.isFinishing)
        assertTrue(shadowOf(host).resultIntent.getStringExtra("error_message")!!.startsWith("Failed to open Referral dialog"))

        // The helper expects one state while the returned URL carries another. The host's result
        // code is then 0, Activity.RESULT_CANCELED, with the challenge message.
        fragment.helper.state = "expected"
        val url = "fb1234://authorize?state=other"
        // -1 is Activity.RESULT_OK; the extra carries the redirect URL the dialog returned.
        fragment.onActivityResult(1, -1, Intent().putExtra("CustomTabMainActivity.extra_url", url))
        assertEquals(0, shadowOf(host).resultCode)
        assertEquals("The referral response was missing a valid challenge string.", shadowOf(host).resultIntent.getStringExtra("error_message"))
    }

    @Test
    fun aTimeoutWatchdogFinishesItsClientOnlyWhenTimeRunsOut() {
        val client = com.google.android.gms.ads.identifier.AdvertisingIdClient(RuntimeEnvironment.getApplication())
        val quick = TimeoutWatchdog(client, 10_000)
        // Counting the latch down before join lets the watchdog end without timing out, even
        // against a 10 s limit.
        quick.latch.countDown()
        quick.join()
        assertFalse(quick.timedOut)
        val late = TimeoutWatchdog(client, 10)
        // With a 10 ms limit and no countdown, the watchdog marks itself timed out.
        late.join()
        assertTrue(late.timedOut)
    }

    @Test
    fun smallRulesInterpolateRandomiseAndSort() {
        val curve = object : KeyframeInterpolator(floatArrayOf(0f, 1f, 0.5f)) {}
        // The keyframes 0, 1 and 0.5 are spaced evenly over the input. At 0.25 the curve is
        // halfway from 0 to 1, giving 0.5; at 0.75 it is halfway from 1 to 0.5, giving 0.75.
        assertEquals(0.5f, curve.getInterpolation(0.25f), 1e-6f)
        assertEquals(0.75f, curve.getInterpolation(0.75f), 1e-6f)
        // An input past 1 returns exactly 1, not the last keyframe value of 0.5.
        assertEquals(1f, curve.getInterpolation(1.5f), 0f)

        val random = ThreadLocalRandomSource()
        // The upper bound is exclusive: 100 draws between 3 and 5 all land on 3 or 4.
        assertTrue((1..100).map { random.randomInt(3, 5) }.all { it in 3..4 })

        val sorted = listOf(TapOne("a", "1", "open", "1", 1), TapOne("a", "3", "open", "3", 1), TapOne("a", "2", "open", "2", 1))
            .sortedWith(HeightComparator())
        assertEquals(listOf("3", "2", "1"), sorted.map { it.tapHeight })
    }
}
