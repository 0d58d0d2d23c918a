/*
 * A no-argument callback that, each time it is invoked, flags the box screen's view model as
 * loading.
 */
package app.listeners

import com.example.smoothtools.activity.BoxActivity

class BoxLoadingCallback(private val activity: BoxActivity) : Function0<Unit> {
    override fun invoke() {
        // Used by ShowBoxDialogCallback for animateProgress; sets loadingState to true.
        activity.viewModel.loadingState.value = true
    }
}
