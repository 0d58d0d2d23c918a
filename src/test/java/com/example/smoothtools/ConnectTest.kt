/*
 * Drives home's connect button through the Shadowsocks and OpenVPN modes against the local API
 * server. openHome waits for the server list, stores the mode in both ToolPrefs and
 * ProxyModeHelper, treats VPN permission as granted, and builds home until it shows Start. tap
 * clicks the main button, waits for the end status and the result screen, then builds that screen.
 * ServerManager, BaseHttpUtils, TapConfigLoader and the prefs outlive a single test, so tests that
 * change them set them back at the end, in a finally block, or in the After method.
 */
package com.example.smoothtools

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import app.ads.BaseHttpUtils
import app.ads.ConfigFetcher
import app.ads.ProxyModeHelper
import app.ads.ServerManager
import app.ads.ToolPrefs
import app.ads.ToolSelectAdapter
import app.ixvitor.TapConfigLoader
import com.example.smoothtools.activity.AgreementActivity
import com.example.smoothtools.activity.CompleteActivity
import com.example.smoothtools.activity.ComputerActivity
import com.example.smoothtools.activity.SelectToolActivity
import com.example.smoothtools.activity.SubscribeActivity
import com.github.shadowsocks.Core
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.smoothtools.fastspeed.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService
import java.time.Duration

class ConnectTest : HostedTest() {
    private lateinit var homeController: ActivityController<ComputerActivity>
    private lateinit var home: ComputerActivity
    /**
     * The text is read on each access, so it always reflects the label as it is now.
     */
    private val status get() = home.toolView.computerView.statusText.text.toString()

    @After
    fun network() {
        // BaseHttpUtils is shared across tests, so any API URL override is cleared after each one.
        BaseHttpUtils.apiUrl = null
    }

    private fun openHome(mode: Int): de.blinkt.openvpn.api.ExternalOpenVPNService {
        // Waits until the list has more than four entries; the start test sees seven once the API
        // has answered.
        AppHost.waitFor { ServerManager.servers.size > 4 }
        // The tests below show the meaning of each mode number: 1 connects with Shadowsocks, 2 and
        // 3 import an OpenVPN profile using TCP and UDP.
        ToolPrefs.editor.putInt("selectModel", mode).commit()
        ProxyModeHelper.savedMode = mode
        // the user granted the VPN permission before
        ShadowVpnService.setPrepareResult(null)
        val vpn = AppHost.bindOpenVpnService()
        homeController = Robolectric.buildActivity(ComputerActivity::class.java).setup()
        home = homeController.get()
        AppHost.waitFor { status == "Start" }
        return vpn
    }

    /** Taps the main button and waits for the state it ends in; the result screen opens after. */
    private fun tap(endsIn: String): CompleteActivity {
        // Earlier starts are cleared so that the peek below only sees the result screen this tap
        // opens.
        shadowOf(home).clearNextStartedActivities()
        home.toolView.computerView.ivMain.performClick()
        // Both conditions are needed, because the status can settle before the result activity has
        // been started.
        AppHost.waitFor { status == endsIn && shadowOf(home).peekNextStartedActivity() != null }
        val next = shadowOf(home).nextStartedActivity
        assertEquals(CompleteActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(CompleteActivity::class.java, next).setup().get()
    }

    @Test
    fun shadowsocksConnectsWithTheServersCredentialsAndDisconnects() {
        openHome(1)
        shadowOf(home).clearNextStartedActivities()
        home.toolView.computerView.ivMain.performClick()
        // This is checked right after the click, before any looper step, which shows the
        // connecting label is set synchronously.
        assertEquals("Connecting...", status)
        assertEquals(View.VISIBLE, home.toolView.computerView.lottMain.visibility)
        AppHost.waitFor { status == "Disconnect" }
        // "Faster server" got the first node's credentials from loders/svls/ts/qa
        val profile = Core.currentProfile!!.main
        assertEquals("192.0.2.41", profile.host)
        assertEquals("ss-41-secret", profile.password)
        assertEquals(8388, profile.remotePort)
        // Advances the looper 1.1 s so that the timed updates of the speed labels run at least
        // once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        assertEquals("B/s", home.toolView.computerView.downloadUnit.text.toString())
        AppHost.waitFor { home.toolView.computerView.timerText.text.toString() != "00:00:00" }
        // The pending poll job is captured now so that its cancellation can be checked after
        // disconnecting.
        val poll = ConfigFetcher.pendingJob!!
        assertTrue(poll.isActive)

        AppHost.waitFor { shadowOf(home).peekNextStartedActivity() != null }
        val result = Robolectric.buildActivity(CompleteActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        assertEquals("Connected", result.toolView.tvState.text.toString())
        assertEquals("Faster server", result.toolView.tvToolsName.text.toString())
        // createdFromResId tells which drawable resource the server icon was loaded from.
        assertEquals(R.mipmap.ic_faster, shadowOf(result.toolView.ivTools.drawable).createdFromResId)

        val after = tap("Start")
        assertEquals("Disconnected", after.toolView.tvState.text.toString())
        // the connected state's config polling stops with the tunnel
        AppHost.waitFor { poll.isCancelled }
    }

    @Test
    fun openVpnModesRewriteTheTemplateForTcpAndUdp() {
        val vpn = openHome(2)
        tap("Disconnect")
        // importedConfig is the profile text the app passed to the bound service. Each assertion
        // passes it as the failure message, so a mismatch prints the whole profile.
        val config = vpn.importedConfig
        assertTrue(config, config.contains("proto tcp\n"))
        assertTrue(config, config.contains("remote 192.0.2.41 1194\n"))
        assertTrue(config, config.contains("cipher AES-256-GCM\n"))
        assertTrue(config, config.contains("vpn41\nvpn-41-secret\n"))
        tap("Start")

        // Only the prefs value changes here, and the next connect still comes out as UDP, so the
        // connect reads its mode from ToolPrefs.
        ToolPrefs.editor.putInt("selectModel", 3).commit()
        tap("Disconnect")
        assertTrue(vpn.importedConfig.contains("proto udp\n"))
        tap("Start")
    }

    @Test
    fun aConnectWhoseToolAdIsStillLoadingGoesOnAfterTenSeconds() {
        openHome(1)
        // Marks the tool ad pool as loading. The connect must still reach Disconnect within
        // waitFor's 15 s, and the view model's loading flag must be clear afterwards.
        TapConfigLoader.toolPool.loading = true
        try {
            home.toolView.computerView.ivMain.performClick()
            AppHost.waitFor { status == "Disconnect" }
            assertFalse(home.viewModel.loading)
        } finally {
            // The flag is restored in finally so that a failed assertion cannot leave the shared
            // pool marked as loading for later tests.
            TapConfigLoader.toolPool.loading = false
        }
        tap("Start")
    }

    @Test
    fun aFailedCredentialRequestEndsInStartWithItsToast() {
        openHome(1)
        // Nothing listens on port 1 of the loopback address, so the credential request fails with
        // a connection error.
        BaseHttpUtils.apiUrl = "http://127.0.0.1:1/"
        home.toolView.computerView.ivMain.performClick()
        assertEquals("Connecting...", status)
        AppHost.waitFor { status == "Start" }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.connect_reset), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theServerListGroupsByCountryAndHomeReconnectsToThePick() {
        openHome(1)
        home.toolView.computerView.ivTools.performClick()
        val request = shadowOf(home).nextStartedActivityForResult
        val controller = Robolectric.buildActivity(SelectToolActivity::class.java, request.intent).setup()
        val list = controller.get()
        val adapter = list.toolView.rv.adapter as ToolSelectAdapter
        assertEquals(listOf("", "US", "JP", "DE", "unknown"), adapter.toolSelects.map { it.data.parentCode })
        // findViewHolderForAdapterPosition returns non-null only for rows the RecyclerView has
        // already laid out, so only visible rows can be clicked this way.
        fun row(i: Int) = list.toolView.rv.findViewHolderForAdapterPosition(i)!!.itemView
        row(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(adapter.toolSelects[1].isOpen)
        // the open group's holder, bound again to a one-server group, hides the nested list
        val holder = list.toolView.rv.findViewHolderForAdapterPosition(1) as ToolSelectAdapter.ViewHolder
        // Binds position 2's one-server data into the open group's holder to check the nested list
        // hides, then binds position 1 back so the next click toggles the real group.
        adapter.onBindViewHolder(holder, 2)
        assertEquals(View.GONE, holder.binding.rcView.visibility)
        adapter.onBindViewHolder(holder, 1)
        row(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(adapter.toolSelects[1].isOpen)

        // a VIP server sends a user without VIP to subscribe and changes nothing
        adapter.toolSelects[2].data.isVVV = true
        // This click must leave the checked server unchanged, which the next assertion shows is
        // still the first entry.
        row(2).performClick()
        assertEquals(SubscribeActivity::class.java.name, shadowOf(list).nextStartedActivity.component!!.className)
        assertTrue(ServerManager.getCheckedServer().parent == "Faster server")

        adapter.toolSelects[2].data.isVVV = false
        row(2).performClick()
        assertTrue(list.isFinishing)
        assertEquals(listOf("Tokyo"), ServerManager.servers.filter { it.checked }.map { it.child })
        // Delivers the list screen's result intent to home as Android would when the started
        // activity returns.
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(list).resultIntent)
        assertEquals("Japan\nTokyo", home.toolView.computerView.toolNameText.text.toString())
        AppHost.waitFor { status == "Disconnect" }
        assertEquals("203.0.113.21", Core.currentProfile!!.main.host)
        tap("Start")
        // Checks the first server again and unchecks the rest, since ServerManager is shared with
        // later tests.
        ServerManager.servers.forEachIndexed { i, server -> server.checked = i == 0 }
    }

    @Test
    fun theModeScreenSavesAPickAndAppliesItWhenTheTunnelIsDown() {
        openHome(1)
        val modes = Robolectric.buildActivity(AgreementActivity::class.java).setup().get()
        fun pick(i: Int) = modes.toolView.rcView.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
        // pick(2) stores mode 2 and position 3 later stores 3, so each row's position is the mode
        // number it saves.
        assertEquals(4, modes.toolView.rcView.adapter!!.itemCount)
        pick(2)
        assertEquals(2, ToolPrefs.selectModel)
        // While the tunnel is down, the mode screen stays open after a pick.
        assertFalse(modes.isFinishing)
        shadowOf(Looper.getMainLooper()).idle()
        // applyMode writes the saved mode's icon and title into the two home views; mode 2 shows
        // "TCP".
        ProxyModeHelper.applyMode(home.toolView.computerView.xyIcon, home.toolView.computerView.xyTitle)
        assertEquals("TCP", home.toolView.computerView.xyTitle.text.toString())

        pick(1)
        // Going back to mode 1 first makes the connect below use Shadowsocks.
        tap("Disconnect")
        val whileConnected = Robolectric.buildActivity(AgreementActivity::class.java).setup().get()
        // A pick made while connected closes the screen and starts a disconnect. The new mode is
        // saved only once the tunnel is down, which the wait below requires.
        whileConnected.toolView.rcView.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        assertTrue(whileConnected.isFinishing)
        assertEquals("Disconnecting...", status)
        AppHost.waitFor { status == "Start" && ToolPrefs.selectModel == 3 }
        AppHost.waitFor { home.toolView.computerView.xyTitle.text.toString() == "UDP" }

        // a destroyed home no longer answers the mode screen's connect action
        homeController.pause().stop().destroy()
        // Counts the box_connect_click events recorded by analytics so far, so that only new ones
        // show up in the comparison.
        fun connectClicks() = Firebase.analytics.eventNames.count { it == "box_connect_click" }
        val clicks = connectClicks()
        ComputerActivity.connectClickAction()
        assertEquals(clicks, connectClicks())
    }
}
