/*
 * Walks the app end to end and prints what it shows instead of asserting. It starts the local API
 * server, registers the OpenVPN binder, waits for the server list, then opens the launcher
 * activity. Each loop prints the visible texts of the current screen, advances the looper 11 s,
 * and builds whatever activity that screen started. The loop stops at the first screen that starts
 * nothing.
 */
package com.example.smoothtools

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.example.smoothtools.activity.BoxActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The start command (see README): the host's part only. Robolectric creates ToolApp from the
 * manifest with the API stand-in running, starts the launcher activity, lets its clock run and
 * follows each screen the app starts, printing the texts it shows.
 */
@RunWith(RobolectricTestRunner::class)
class Launcher {
    @Test
    fun run() {
        AppHost.startApi()
        AppHost.bindOpenVpnService()
        AppHost.waitFor { app.ads.ServerManager.servers.size > 4 }
        var activity: Activity = Robolectric.buildActivity(BoxActivity::class.java).setup().get()
        while (true) {
            show(activity)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
            val next = shadowOf(activity).nextStartedActivity ?: break
            // The started intent names its activity class. Class.forName loads that class, and
            // asSubclass throws ClassCastException if it is not an Activity.
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun show(activity: Activity) {
        println("== " + activity.javaClass.simpleName)
        texts(activity.window.decorView).forEach { println("   $it") }
    }

    /**
     * Walks the view tree depth first. A view that is not VISIBLE hides its whole subtree, and
     * blank texts are dropped.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
