/*
 * Saves the mode from ProxyModeHelper.savedMode under selectModel and refreshes the mode icon and
 * title. After 500 ms it replaces pendingJob in the same way as the delay coroutine. Unlike that
 * path, it resets both speed readouts to 0 b/s and shows the home icon. It also stops the uptime
 * timer without restarting it, which leaves timerText at 00:00:00.
 */
package app.listeners

import app.ads.fetchConfigOnce
import app.ads.pollConfig
import app.ads.ConfigFetcher
import app.ads.ProxyModeHelper
import app.ads.ToolPrefs
import app.ads.UptimeFormatter
import com.smoothtools.fastspeed.databinding.ActivityComputerBinding
import com.example.smoothtools.activity.ComputerActivity
import com.example.smoothtools.tools.isVpnConnected
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun computerChangeToolModeCoroutine(activity: ComputerActivity) {
    val modeInt = ProxyModeHelper.savedMode
    ToolPrefs.editor.putInt("selectModel", modeInt)
    // Committed before the delay, so the mode is saved even if the coroutine is cancelled while
    // suspended.
    ToolPrefs.editor.commit()

    // Update UI first
    ProxyModeHelper.applyMode(
        (activity.toolView as ActivityComputerBinding).computerView.xyIcon,
        (activity.toolView as ActivityComputerBinding).computerView.xyTitle
    )

    // Wait 500ms
    delay(500)
    ConfigFetcher.failureCount = 0

    // Cancel existing job
    var job = ConfigFetcher.pendingJob
    job?.cancel()

    // Check host
    val hostAddress = ProxyModeHelper.resolveHost()
    // pollConfig(0L) is started when isVpnConnected() is true, and fetchConfigOnce otherwise; an
    // empty host starts neither.
    if (hostAddress.isNotEmpty()) {
        ConfigFetcher.pendingJob = if (isVpnConnected()) {
            GlobalScope.launch { pollConfig(0L) }
        } else {
            GlobalScope.launch { fetchConfigOnce() }
        }
    }

    activity.setButtonVisibility(isActive = false)
    (activity.toolView as ActivityComputerBinding).computerView.downloadSpeed.text = "0"
    (activity.toolView as ActivityComputerBinding).computerView.downloadUnit.text = "b/s"
    (activity.toolView as ActivityComputerBinding).computerView.uploadSpeed.text = "0"
    (activity.toolView as ActivityComputerBinding).computerView.uploadUnit.text = "b/s"
    (activity.toolView as ActivityComputerBinding).computerView.ivMain.setImageResource(
        com.smoothtools.fastspeed.R.mipmap.home_c_icon
    )
    (activity.toolView as ActivityComputerBinding).computerView.ivMain.isEnabled = true
    (activity.toolView as ActivityComputerBinding).computerView.ivTools.isEnabled = true

    // Cancel timer job
    job = UptimeFormatter.timerJob
    job?.cancel()
    // Nulled and not relaunched, so the timer text set below stays fixed until another path starts
    // a new timerJob.
    UptimeFormatter.timerJob = null
    (activity.toolView as ActivityComputerBinding).computerView.timerText.text = "00:00:00"
}
