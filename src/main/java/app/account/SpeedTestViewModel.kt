/*
 * Holds the shared speed-test socket and the phase flag that the listeners clear.
 */
package app.account

import androidx.lifecycle.ViewModel
import fr.bmartel.speedtest.SpeedTestSocket as SpeedTestManager

class SpeedTestViewModel : ViewModel() {
    val speedTester = SpeedTestManager()

    var isRunning = true
}
