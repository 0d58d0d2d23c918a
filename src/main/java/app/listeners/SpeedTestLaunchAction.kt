/*
 * Starts a speed test on the main thread. It resets progress to zero, marks the view model as
 * running and makes the binding's tvStart view visible.
 */
package app.listeners

import android.view.View
import androidx.lifecycle.lifecycleScope
import databinding.ActivitySpeedTestBinding
import com.example.smoothtools.activity.SpeedTestActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SpeedTestLaunchAction(private val activity: SpeedTestActivity) : () -> Unit {

    override fun invoke() {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            SpeedTestActivity.updateProgress(activity, 0.0)
            activity.viewModel.isRunning = true
            // toolView must hold an ActivitySpeedTestBinding; any other binding type throws
            // ClassCastException inside this coroutine.
            val progressParent = (activity.toolView as ActivitySpeedTestBinding).tvStart
            progressParent.visibility = View.VISIBLE
        }
    }
}
