/*
 * After a 500 ms pause, resets the fetch failure count and replaces the pending config job. It
 * then sets the computer view's controls to the enabled state with the success icon and restarts
 * the uptime timer that writes into timerText. ConfigFetcher.pendingJob and
 * UptimeFormatter.timerJob are shared singletons, so each previous job is cancelled before a new
 * one is assigned.
 */
package app.listeners

import app.ads.fetchConfigOnce
import app.ads.pollConfig
import app.ads.ConfigFetcher
import app.ads.ProxyModeHelper
import app.ads.StartMainCollector
import app.ads.UptimeFormatter
import com.smoothtools.fastspeed.databinding.ActivityComputerBinding
import com.example.smoothtools.activity.ComputerActivity
import com.example.smoothtools.tools.isVpnConnected
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun computerChangeToolDelayCoroutine(activity: ComputerActivity) {
    // Wait 500ms
    delay(500)
    ConfigFetcher.failureCount = 0

    // Cancel existing job
    var job = ConfigFetcher.pendingJob
    job?.cancel()

    // Check host
    val hostAddress = ProxyModeHelper.resolveHost()
    // With an empty host no new job is started, and pendingJob still refers to the job cancelled
    // above.
    if (hostAddress.isNotEmpty()) {
        // While connected the polling coroutine starts at 0L, otherwise the fetch coroutine.
        ConfigFetcher.pendingJob = if (isVpnConnected()) {
            GlobalScope.launch { pollConfig(0L) }
        } else {
            GlobalScope.launch { fetchConfigOnce() }
        }
    }

    activity.setButtonVisibility(isActive = false)
    (activity.toolView as ActivityComputerBinding).computerView.ivMain.setImageResource(
        com.smoothtools.fastspeed.R.mipmap.c_c_success_icon
    )
    (activity.toolView as ActivityComputerBinding).computerView.ivMain.isEnabled = true
    (activity.toolView as ActivityComputerBinding).computerView.ivTools.isEnabled = true

    // Cancel timer job
    job = UptimeFormatter.timerJob
    job?.cancel()
    UptimeFormatter.timerJob = null

    // Launched on Main because the collector's lambda sets timerText directly.
    UptimeFormatter.timerJob = GlobalScope.launch(Dispatchers.Main) {
        StartMainCollector {
            (activity.toolView as ActivityComputerBinding).computerView.timerText.text = it
        }.run()
    }
}
