package app.listeners

import databinding.ActivitySpeedTestBinding
import com.example.smoothtools.activity.SpeedTestActivity

/**
 * Updates the progress, then shows the speed in the speed text and the result text.
 */
suspend fun speedTestResultCoroutine(activity: SpeedTestActivity, speed: Double) {
    // Unlike the live callback, this does not switch dispatcher, so the caller must be on the main
    // thread.
    SpeedTestActivity.updateProgress(activity, speed)
    (activity.toolView as ActivitySpeedTestBinding).tvTotal.text = speed.toString()
    (activity.toolView as ActivitySpeedTestBinding).tvDownload.text = speed.toString()
}
