/*
 * Routes speed-test callbacks through two phases keyed on model.isRunning, which starts true.
 * During the first transfer, samples go to onRunning, and its completion or error clears the flag
 * and launches a second download on Dispatchers.IO. During the second transfer, samples go to
 * onIdle, and its completion or error calls onDone.
 */
package app.account

import android.util.Log
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import fr.bmartel.speedtest.SpeedTestReport as SpeedSample
import fr.bmartel.speedtest.inter.ISpeedTestListener as SpeedTestCallback
import fr.bmartel.speedtest.model.SpeedTestError
import java.util.Locale

internal class SpeedTestListener(
    private val model: SpeedTestViewModel,
    private val onRunning: (Double) -> Unit,
    private val onIdle: (Double) -> Unit,
    private val onDone: () -> Unit
) : SpeedTestCallback {

    override fun onProgress(p: Float, sample: SpeedSample) {
        val speedMbps = String.format(Locale.US, "%.2f", sample.transferRateBit.toDouble() / 1024 / 1024).toDouble()

        Log.e("zzhy","progress: "+model.isRunning+"   "+speedMbps)
        if (model.isRunning) onRunning(speedMbps) else onIdle(speedMbps)
    }

    override fun onCompletion(sample: SpeedSample) {
        val speedMbps = String.format(Locale.US, "%.2f", sample.transferRateBit.toDouble() / 1024 / 1024).toDouble()
        Log.e("zzhy","cccc: "+model.isRunning+"   "+speedMbps)

        // While isRunning is set, a finished run starts one follow-up download
        if (model.isRunning) {
            onRunning(speedMbps)
            model.isRunning = false
            model.viewModelScope.launch(Dispatchers.IO) {
                model.speedTester.startDownload(
                    "http://ipv4.bouygues.testdebit.info:81/50M.iso"
                )
            }
        } else {
            onIdle(speedMbps)
            onDone()
        }
    }

    /**
     * An error in the first phase reports no speed and goes straight to the second download; an
     * error in the second phase ends the run.
     */
    override fun onError(error: SpeedTestError?, msg: String?) {
        Log.e("zzhy","onError: "+msg)
        if (model.isRunning) {
            model.isRunning = false
            model.viewModelScope.launch(Dispatchers.IO) {
                model.speedTester.startDownload(
                    "http://ipv4.bouygues.testdebit.info/50M.iso"
                )
            }
        } else {
            onDone()
        }
    }
}
