/*
 * Formats the time since startTime as hours, minutes and seconds and manages one ticking job that
 * pushes that string to a callback each second through StartTvCollector.
 */
package app.ads

import com.example.smoothtools.tools.startTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.text.DecimalFormat

object UptimeFormatter {
    fun formatElapsed(): String {
        val elapsed = (System.currentTimeMillis() - startTime) / 1000
        // Example: 3725 s gives 01:02:05; hours do not wrap, so 100 hours prints as 100.
        return "${formatTwoDigits(elapsed / 3600)}:${formatTwoDigits((elapsed % 3600) / 60)}:${formatTwoDigits(elapsed % 60)}"
    }

    fun formatTwoDigits(n: Long): String {
        val format = DecimalFormat("00")
        return format.format(n)
    }

    var tickJob: Job? = null

    /** Sends the elapsed time to callback on the main thread every second until stopStateTick. */
    fun startStateTick(callback: (String) -> Unit) {
        // Cancels the previous tick so only one callback is fed at a time.
        tickJob?.cancel()
        tickJob = GlobalScope.launch(Dispatchers.Main) { StartTvCollector(callback).run() }
    }

    fun stopStateTick() {
        tickJob?.cancel()
        tickJob = null
    }

    @JvmField
    var timerJob: Job? = null
}
