/*
 * Each speed reading is posted to the main dispatcher in lifecycleScope. There it is written as
 * raw Double text to the total and upload fields and then passed to updateProgress; readings that
 * arrive after destruction never run.
 */
package app.listeners

import databinding.ActivitySpeedTestBinding
import androidx.lifecycle.lifecycleScope
import com.example.smoothtools.activity.SpeedTestActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SpeedTestSpeedCallback(private val activity: SpeedTestActivity) : (Double) -> Unit {
    override fun invoke(speed: Double) {
        val scope = activity.lifecycleScope
        scope.launch(Dispatchers.Main) {
            (activity.toolView as ActivitySpeedTestBinding).tvTotal.text = speed.toString()
            (activity.toolView as ActivitySpeedTestBinding).tvUpload.text = speed.toString()
            SpeedTestActivity.updateProgress(activity, speed)
        }
    }
}
