/*
 * Stores each state as the view model's error code, then animates progress toward success only
 * while the start pool is valid and the activity is resumed.
 */
package app.listeners

import com.example.smoothtools.activity.BoxActivity
import app.ixvitor.TapConfigLoader

class BoxStateCallback(private val activity: BoxActivity) : Function1<Int, Unit> {
    override fun invoke(state: Int) {
        activity.viewModel.errorCode.value = state
        if (TapConfigLoader.startPool.hasValidInstance() && activity.isResumedState) {
            activity.animateProgress(BoxSuccessCallback(activity))
        }
    }
}
