package app.listeners

import com.smoothtools.fastspeed.databinding.ActivityComputerBinding
import app.ixvitor.TapConfigLoader
import app.tapsdk.StateHelper
import app.util.ScopeUtils
import com.example.smoothtools.activity.ComputerActivity
import com.example.smoothtools.tools.canShowTap
import com.example.smoothtools.tools.computerTapPending
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Shows the pending computer-screen native tap once the activity is resumed.
 */
class ComputerTapCallback(private val activity: ComputerActivity) : (Boolean) -> Unit {
    override fun invoke(vip: Boolean) {
        val scope = ScopeUtils.lifecycleScope(activity)
        scope.launch(Dispatchers.Main) {
            // Checked every 200 ms; the tap is shown only after the activity is resumed.
            while (activity.isResumedState() == false) {
                delay(200)
            }
            if (computerTapPending) {
                val pool = TapConfigLoader.computerPool
                if (pool.hasValidInstance()) {
                    if (canShowTap(activity.activity)) {
                        // Cleared before showing so later callbacks skip it.
                        computerTapPending = false
                        // Releases the previous helper before ownerHelper is replaced.
                        activity.ownerHelper?.release()
                        val providerInstance = pool.peekInstance()
                        if (providerInstance != null) {
                            // ownerHelper becomes null if the tap is not a StateHelper, and
                            // showNative then gets that null.
                            activity.ownerHelper =
                                providerInstance.tap as? StateHelper
                            val tapParent =
                                (activity.toolView as ActivityComputerBinding).computerView.tapParent
                            pool.showNative(
                                activity.activity,
                                tapParent,
                                providerInstance,
                                activity.ownerHelper
                            )
                        }
                    }
                }
            }
        }
    }
}
