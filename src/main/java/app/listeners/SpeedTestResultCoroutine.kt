package app.listeners

import app.databinding.ActivitySpeedTestBinding
import com.example.smoothtools.activity.SpeedTestActivity

/**
 * Updates the progress, then shows the speed in the speed text and the result text.
 */
suspend fun speedTestResultCoroutine(activity: SpeedTestActivity, speed: Double) {
    // Unlike the live callback, this does not switch dispatcher, so the caller must be on the main
    // thread.
    SpeedTestActivity.updateProgress(activity, speed)
    (activity.toolView as ActivitySpeedTestBinding).speedText.text = speed.toString()
    (activity.toolView as ActivitySpeedTestBinding).speedResult.text = speed.toString()
}
