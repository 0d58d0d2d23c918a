/*
 * Runs the main tool screen. It wires buttons and LiveData observers to ComputerVM, asks Android
 * for VPN consent before toggling the tool, and binds to the OpenVPN external API service so that
 * status callbacks drive the view model's state. onStart adds this package to the allowed-apps
 * preference and binds the service. onDestroy stops the shared timer, closes the connections,
 * unbinds and resets the static click hook. Two request codes come back through onActivityResult:
 * 26512 returns from the consent screen, and 26612 may reconnect and refreshes the server row.
 */
package com.example.smoothtools.activity

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.net.VpnService
import android.os.IBinder
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import com.example.smoothtools.bean.ToolMode
import com.example.smoothtools.tools.applyStatusBarPadding
import com.example.smoothtools.tools.isVpnConnected
import com.example.smoothtools.tools.logMessage
import com.example.smoothtools.tools.processName
import com.example.smoothtools.tools.startTime
import app.account.ComputerVM
import app.ads.BaseToolActivity
import app.ads.ProxyModeHelper
import app.ads.TaichiManager
import ads.UpdateTimerHolder
import app.listeners.ComputerClickListener
import app.listeners.ComputerObserver
import app.listeners.ComputerTapCallback
import app.ixvitor.TapConfigLoader
import com.google.android.gms.ads.nativead.NativeAd
import com.smoothtools.fastspeed.databinding.ActivityComputerBinding
import de.blinkt.openvpn.api.ExternalOpenVPNService
import de.blinkt.openvpn.api.IOpenVPNAPIService
import de.blinkt.openvpn.api.IOpenVPNStatusCallback
import de.blinkt.openvpn.core.Preferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ComputerActivity : BaseToolActivity<ActivityComputerBinding>() {

    /* ═════════════════════════════════════════ fields ═════════════════════════════════════════ */

    var ownerHelper: NativeAd? = null

    // ---------------- VM ----------------
    val viewModel: ComputerVM by viewModels()

    // ---------------- VPN ----------------
    var vpnService: IOpenVPNAPIService? = null

    // ---------------- static holder ----------------
    companion object {
        /**
         * Static hook that lets code outside this activity fire a connect click. While the
         * activity lives it calls ivMain.performClick. onDestroy resets it to a no-op, because the
         * lambda captures the activity and a companion field would otherwise keep the destroyed
         * activity reachable.
         */
        var connectClickAction: () -> Unit = {}
    }

    override fun createBinding(): ActivityComputerBinding =
        ActivityComputerBinding.inflate(layoutInflater)

    override fun initViews() {
        toolView.btnContact.setOnClickListener(ComputerClickListener(this, 0))
        toolView.btnPrivacy.setOnClickListener(ComputerClickListener(this, 1))
        toolView.btnUpdate.setOnClickListener(ComputerClickListener(this, 3))
        toolView.btnShare.setOnClickListener(ComputerClickListener(this, 2))
        toolView.computerView.btnSet.setOnClickListener(ComputerClickListener(this, 6))
        toolView.computerView.btnTools.setOnClickListener(ComputerClickListener(this, 5))
        toolView.computerView.tapParent.setOnClickListener(ComputerClickListener(this, 9))
        toolView.computerView.btnVip.setOnClickListener(ComputerClickListener(this, 4))
        toolView.computerView.ivMain.setOnClickListener(ComputerClickListener(this, 8))
        toolView.computerView.ivTools.setOnClickListener(ComputerClickListener(this, 7))
        // The observers are tied to this activity's lifecycle, so LiveData delivers values only
        // while it is at least started and removes them on destroy.
        viewModel.toolMode.observe(this, ComputerObserver(this, 0))
        viewModel.connectedState.observe(this, ComputerObserver(this, 1))
        viewModel.busyState.observe(this, ComputerObserver(this, 2))
        viewModel.connectedEvent.observe(this, ComputerObserver(this, 3))
        viewModel.trafficStats.observe(this, ComputerObserver(this, 4))
        // Set after the listeners are attached, so an outside call runs the same click handler as
        // a tap on ivMain.
        connectClickAction = { toolView.computerView.ivMain.performClick() }

    }

    override fun initData() {
        applyStatusBarPadding(toolView.computerView.tapParent)
        TaichiManager.logEventByName("home_page_enter")
        viewModel.connection.connect(this, viewModel)
        viewModel.connection.setBandwidthTimeout(1000L)
        // The server row is filled from busyState; the way in sets it, as the server list does.
        viewModel.busyState.value = true
    }

   /* ------------------------------------------------------------------
     * click – connect / disconnect
     * ------------------------------------------------------------------ */
    fun toggleVpnConnection() {
        // The event name reflects the state at click time, before any toggle, so a live connection
        // logs "box_disconnect_click".
        TaichiManager.logEventByName(
            if (!isVpnConnected()) "box_connect_click"
            else "box_disconnect_click"
        )

        TapConfigLoader.toolPool.loadPool()
        TapConfigLoader.completePool.loadPool()
        // Both branches run the same check. VpnService.prepare returns null once the user has
        // granted VPN consent, and then the tool toggles at once. Otherwise the returned consent
        // intent is launched and onActivityResult resumes the toggle with code 26512.
        when (ProxyModeHelper.currentMode()) {
            1 -> {
                val intent = VpnService.prepare(activity)
                if (intent == null) {
                    viewModel.toggleTool(this)
                } else {
                    activity.startActivityForResult(intent, 26512, null)
                }
            }

            else -> {
                val intent = VpnService.prepare(this)
                if (intent == null) {
                    viewModel.toggleTool(this)
                } else {
                    this.startActivityForResult(intent, 26512, null)
                }
            }
        }
    }


    /* ------------------------------------------------------------------
     * switches between the connect button and its animation
     * ------------------------------------------------------------------ */
    fun setButtonVisibility(isActive: Boolean) {
        // Active shows the Lottie animation. INVISIBLE keeps ivMain's layout space, so the swap
        // doesn't shift the layout, while the inactive animation is GONE.
        toolView.computerView.ivMain.visibility = if (isActive) View.INVISIBLE else View.VISIBLE
        toolView.computerView.lottMain.visibility = if (isActive) View.VISIBLE else View.GONE
    }

    /* ------------------------------------------------------------------
     * Activity result
     * ------------------------------------------------------------------ */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled, so a declined consent screen leaves the tool state unchanged.
        if (RESULT_OK == resultCode) {
            when (requestCode) {
                26512 -> {viewModel.toggleTool(this)

                }
                26612 -> {
                    // A null intent or a missing extra counts as false. The toggle then runs only
                    // when a change is flagged or a VPN connection is already up.
                    val isChangeTool = data?.getBooleanExtra("isChangeTool", false) ?: false
                    if (isChangeTool || isVpnConnected()) {
                        toggleVpnConnection()
                    }
                    viewModel.busyState.value = true
                }

                }
            }
        }

    /* ------------------------------------------------------------------
     * lifecycle
     * ------------------------------------------------------------------ */
    override fun onDestroy() {
        // Order of teardown: stop the shared timer and any pending request, close the view model's
        // connection, and only after super, disconnect the VPN API and unbind.
        UpdateTimerHolder.updateTimerJob?.cancel()
        UpdateTimerHolder.updateTimerJob = null
        viewModel.cancelRequest()
        viewModel.connection.disconnect(this)
        super.onDestroy()
        vpnService?.disconnect()
        vpnService = null
        unbindService(vpnConnection)
        connectClickAction = {}
    }

    override fun onResume() {
        super.onResume()
        TapConfigLoader.computerPool.request(ComputerTapCallback(this))
        ProxyModeHelper.applyMode(
            toolView.computerView.xyIcon,
            toolView.computerView.xyTitle
        )
    }

    override fun onStart() {
        super.onStart()
        val newApp = "com.smoothtools.fastspeed"
        // A missing key yields an empty set, so the first run stores just this package.
        val allowedApps = Preferences.getDefaultSharedPreferences(this).getStringSet("allowed_apps", hashSetOf())
        allowedApps.add(newApp)
        // the counter change makes the edited set get written out
        val sp = Preferences.getDefaultSharedPreferences(this)
        sp.edit {
            putStringSet("allowed_apps", allowedApps)
            putInt("counter", sp.getInt("counter", 0) + 1)
        }
        // Flag 1 equals Context.BIND_AUTO_CREATE, so the API service is created if it is not
        // running. vpnConnection receives the binder.
        bindService(Intent(this, ExternalOpenVPNService::class.java), vpnConnection, 1)
    }

    override fun onStop() {
        super.onStop()
        // If the screen stops mid-request, the pending request is dropped and toolMode is set from
        // the real VPN state. A live connection also resets startTime to now.
        if (viewModel.loading) {
            viewModel.cancelRequest()
            when {
                isVpnConnected() -> {
                    startTime = System.currentTimeMillis()
                    viewModel.toolMode.value = ToolMode.TOOL_OPEN
                }

                else -> viewModel.toolMode.value = ToolMode.TOOL_CLOSE
            }
        }
    }

    private val vpnConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            // runCatching keeps the interface even if callback registration throws. In that case
            // no status updates arrive, but disconnect calls still work.
            vpnService = IOpenVPNAPIService.Stub.asInterface(service)
            runCatching { vpnService?.registerStatusCallback(statusCallback) }
        }

        override fun onServiceDisconnected(className: ComponentName) {
            vpnService = null
        }
    }

    private val statusCallback = object : IOpenVPNStatusCallback.Stub() {
        override fun newStatus(
            uuid: String,
            state: String,
            message: String,
            level: String,
        ) {
            // The raw state string is kept in the shared processName for other code to read, and
            // logged together with the message.
            processName = state
            "$state    $message".logMessage("xxxxxxxxx")
            // The update is posted to the main dispatcher so that LiveData values are set on the
            // main thread.
            lifecycleScope.launch(Dispatchers.Main) {
                when (viewModel.toolMode.value) {
                    // Under TOOL_ON, CONNECTED reports success and RECONNECTING forces a
                    // disconnect. EXITING and NOPROCESS both call updateToolState(true, false),
                    // and any other state is ignored.
                    ToolMode.TOOL_ON -> when (processName) {
                        "CONNECTED" -> viewModel.updateToolState(true)
                        "RECONNECTING" -> vpnService?.disconnect()
                        "EXITING" -> viewModel.updateToolState(true, false)
                        "NOPROCESS" -> viewModel.updateToolState(true, false)
                    }

                    // Under TOOL_OFF, only NOPROCESS completes the shutdown. Every other mode
                    // ignores status updates.
                    ToolMode.TOOL_OFF -> if (processName == "NOPROCESS") viewModel.updateToolState(false, false)
                    else -> {}
                }
            }
        }
    }
}
