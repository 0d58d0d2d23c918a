/*
 * Checks a cold start. The application class must be ToolApp, the start ad pool must hold the
 * default config, and the server list from the local API must arrive in order. The test then runs
 * the splash screen for 11 simulated seconds and expects it to start home and finish. Finally it
 * builds home from that intent, with the OpenVPN service bound, and checks its first labels.
 */
package com.example.smoothtools

import android.os.Looper
import app.ads.ServerManager
import app.ixvitor.TapConfigLoader
import com.example.smoothtools.activity.BoxActivity
import com.example.smoothtools.activity.ComputerActivity
import com.example.smoothtools.tools.ToolApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class AppStartTest : HostedTest() {
    @Test
    fun appStartsAndTheSplashHandsOverToHome() {
        assertTrue(RuntimeEnvironment.getApplication() is ToolApp)
        // the default ad config filled the pools; the server list came from the API
        assertEquals("open", TapConfigLoader.startPool.tapOnes.single().tapType)
        AppHost.waitFor { ServerManager.servers.any { it.child == "Dallas" } }
        // Each server is named by its child, or by its parent when child is null or empty, so
        // group entries such as "Faster server" show under their parent name.
        assertEquals(listOf("Faster server", "Anywhere", "New York", "Dallas", "Dallas", "Tokyo", "Frankfurt"), ServerManager.servers.map { it.child.takeUnless { c -> c.isNullOrEmpty() } ?: it.parent })

        val box = Robolectric.buildActivity(BoxActivity::class.java).setup().get()
        // idleFor advances the looper clock by 11 s and runs every task posted within that span,
        // including delayed ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        val next = shadowOf(box).nextStartedActivity
        assertEquals(ComputerActivity::class.java.name, next.component!!.className)
        assertTrue(box.isFinishing)

        // Home binds to the OpenVPN service while it is set up, so the binder has to be registered
        // before the activity is built.
        AppHost.bindOpenVpnService()
        val home = Robolectric.buildActivity(ComputerActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Start", home.toolView.computerView.statusText.text.toString())
        assertEquals("Faster server", home.toolView.computerView.toolNameText.text.toString())
    }
}
