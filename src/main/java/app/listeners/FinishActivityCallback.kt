/*
 * No-argument callback that just finishes the tool-selection activity.
 */
package app.listeners

import com.example.smoothtools.activity.SelectToolActivity

class FinishActivityCallback(private val activity: SelectToolActivity) : Function0<Unit> {
    override fun invoke() {
        activity.finish()
    }
}
