package app.account

import androidx.lifecycle.ViewModel
import speedtest.SpeedTestManager

class SpeedTestViewModel : ViewModel() {
    val speedTester = SpeedTestManager()

    /**
     * Starts true so the first run reports through onRunning and triggers one follow-up.
     */
    var isRunning = true
}
