/*
 * A function object bound to one BoxActivity whose invoke marks its view model as having
 * succeeded.
 */
package app.listeners

import com.example.smoothtools.activity.BoxActivity

class BoxSuccessCallback(private val activity: BoxActivity) : Function0<Unit> {
    override fun invoke() {
        // Passed as the animateProgress callback; sets successState to true.
        activity.viewModel.successState.value = true
    }
}
