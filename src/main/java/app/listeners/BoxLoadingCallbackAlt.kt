/*
 * A function object that, on each invoke, marks the box screen's view model as loading.
 */
package app.listeners

import com.example.smoothtools.activity.BoxActivity

class BoxLoadingCallbackAlt(private val activity: BoxActivity) : Function0<Unit> {
    override fun invoke() {
        // Same effect as BoxLoadingCallback: sets loadingState to true.
        activity.viewModel.loadingState.value = true
    }
}
