/*
 * Shows a connection status screen: initData picks one of two states from isVpnConnected() to fill
 * the status text, icon and time, then shows the tool image and name of the server whose host
 * matches ProxyModeHelper.resolveHost(). onResume asks completePool for a result through a
 * callback built with this activity. onDestroy stops the uptime tick and sets the pool's onReady
 * to NoOpBoolCallback, so neither keeps reaching this activity's views after destruction.
 */
package com.example.smoothtools.activity

import android.annotation.SuppressLint
import android.view.View
import com.example.smoothtools.tools.applyStatusBarPadding
import com.example.smoothtools.tools.fetchToolImg
import com.example.smoothtools.tools.fetchToolName
import com.example.smoothtools.tools.isVpnConnected
import com.example.smoothtools.tools.tapPending
import com.smoothtools.fastspeed.R
import app.ads.BaseToolActivity
import app.ads.ProxyModeHelper
import app.ads.ServerManager
import app.ads.UptimeFormatter
import databinding.ActivityCompleteBinding
import app.ixvitor.NoOpBoolCallback
import app.ixvitor.TapConfigLoader
import com.google.android.gms.ads.nativead.NativeAd
import app.listeners.ActivityClickListener
import app.listeners.CompleteActivityCallback

class CompleteActivity : BaseToolActivity<ActivityCompleteBinding>() {

    var nativeTap: NativeAd? = null

    override fun initViews() {
        bind.ivBack.setOnClickListener(ActivityClickListener(this))
    }


    override fun onDestroy() {
        UptimeFormatter.stopStateTick()
        TapConfigLoader.completePool.onReady = NoOpBoolCallback
        super.onDestroy()
    }

    private val bind: ActivityCompleteBinding
        get() = toolView as ActivityCompleteBinding

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to the screen sends a new request to the same pool.
        TapConfigLoader.completePool.request(CompleteActivityCallback(this))
    }

    override fun createBinding() = ActivityCompleteBinding.inflate(layoutInflater)

    @SuppressLint("SetTextI18n")
    override fun initData() {
        applyStatusBarPadding(bind.layoutBar)
        if (isVpnConnected()) {
            bind.tvState.text = "Connected"
            bind.tvTitle.text = "Connect Success"
            bind.ivState.setImageResource(R.mipmap.iv_o_icon)
            // The lambda holds bind and rewrites tvTime on each tick until stopStateTick runs in
            // onDestroy.
            UptimeFormatter.startStateTick { bind.tvTime.text = it }
        } else {
            bind.tvState.text = "Disconnected"
            bind.tvTitle.text = "VPN Disconnect"
            bind.ivState.setImageResource(R.mipmap.iv_n_icon)
            // Disconnected time is a single snapshot from formatElapsed that is never refreshed.
            bind.tvTime.text = UptimeFormatter.formatElapsed()
            bind.layoutInfo.visibility = View.VISIBLE
        }
        val curHost = ProxyModeHelper.resolveHost()
        // If no server's host equals curHost, item is null, so the image lookup gets an empty code
        // and fetchToolName gets two nulls.
        val item = ServerManager.servers.find { it.host == curHost }
        bind.ivTools.setImageResource(fetchToolImg(item?.parentCode ?: ""))
        bind.tvToolsName.text = fetchToolName(item?.parent, item?.child)
        // Set on every initData call, in both branches, after the views are filled.
        tapPending = true
    }
}
