/*
 * Passes a speed-test result to speedTestResultCoroutine on the main dispatcher inside the
 * activity's lifecycleScope, so that work is cancelled when the activity is destroyed.
 */
package app.listeners

import androidx.lifecycle.lifecycleScope
import com.example.smoothtools.activity.SpeedTestActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SpeedTestResultHandler(private val activity: SpeedTestActivity) : (Double) -> Unit {

    override fun invoke(result: Double) {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            speedTestResultCoroutine(activity, result)
        }
    }
}
