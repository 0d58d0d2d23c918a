/*
 * Takes one Boolean and, once the activity reports being resumed, shows an instance from the
 * complete pool inside the binding's tapParent. It runs on the main dispatcher in the activity's
 * lifecycleScope and checks isResumedState every 200 ms. It acts only when the shared tapPending
 * flag is set, the pool has a valid instance and the activity is still alive.
 */
package app.listeners

import databinding.ActivityCompleteBinding
import app.ixvitor.TapConfigLoader
import androidx.lifecycle.lifecycleScope
import com.example.smoothtools.activity.CompleteActivity
import com.example.smoothtools.tools.isActivityAlive
import com.example.smoothtools.tools.tapPending
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CompleteActivityCallback(private val activity: CompleteActivity) : (Boolean) -> Unit {
    override fun invoke(vip: Boolean) {
        val scope = activity.lifecycleScope
        scope.launch(Dispatchers.Main) {
            // Checks every 200 ms; lifecycleScope cancels this wait if the activity is destroyed
            // before it resumes.
            while (activity.isResumedState == false) {
                delay(200)
            }
            if (tapPending) {
                val pool = TapConfigLoader.completePool
                if (pool.hasValidInstance()) {
                    if (activity.activity.isActivityAlive()) {
                        // The flag is cleared before showing, so a second invocation still waiting
                        // in this loop finds it false and does nothing.
                        tapPending = false
                        // Destroys the previously held NativeAd before the field is overwritten
                        // with the new one.
                        activity.nativeTap?.destroy()
                        val providerInstance = pool.peekInstance()
                        if (providerInstance != null) {
                            // as? leaves nativeTap null if the instance's tap is not a
                            // NativeAd, and showNative then gets that null.
                            activity.nativeTap =
                                providerInstance.tap as? NativeAd
                            val tapParent =
                                (activity.toolView as ActivityCompleteBinding).tapParent
                            pool.showNative(
                                activity.activity,
                                tapParent,
                                providerInstance,
                                activity.nativeTap
                            )
                        }
                    }
                }
            }
        }
    }
}
