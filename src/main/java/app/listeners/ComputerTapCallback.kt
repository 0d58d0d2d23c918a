/*
 * Works like the complete-screen callback but for the computer screen. It waits on the main
 * dispatcher, checking isResumedState every 200 ms, then shows an instance from computerPool
 * inside computerView.tapParent. The shared computerTapPending flag, a valid pool instance and a
 * live activity are all required. The flag is cleared before showing, so a repeated invocation
 * does nothing until it is set again.
 */
package app.listeners

import com.smoothtools.fastspeed.databinding.ActivityComputerBinding
import app.ixvitor.TapConfigLoader
import androidx.lifecycle.lifecycleScope
import com.example.smoothtools.activity.ComputerActivity
import com.example.smoothtools.tools.isActivityAlive
import com.example.smoothtools.tools.computerTapPending
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ComputerTapCallback(private val activity: ComputerActivity) : (Boolean) -> Unit {
    override fun invoke(vip: Boolean) {
        val scope = activity.lifecycleScope
        scope.launch(Dispatchers.Main) {
            // lifecycleScope cancels this wait if the activity is destroyed before it resumes.
            while (activity.isResumedState == false) {
                delay(200)
            }
            if (computerTapPending) {
                val pool = TapConfigLoader.computerPool
                if (pool.hasValidInstance()) {
                    if (activity.activity.isActivityAlive()) {
                        computerTapPending = false
                        // Releases the previously held NativeAd in ownerHelper before it is
                        // replaced.
                        activity.ownerHelper?.destroy()
                        val providerInstance = pool.peekInstance()
                        if (providerInstance != null) {
                            // ownerHelper becomes null if the tap is not a NativeAd, and
                            // showNative then gets that null.
                            activity.ownerHelper =
                                providerInstance.tap as? NativeAd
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
