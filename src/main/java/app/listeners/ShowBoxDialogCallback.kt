/*
 * On false, and only while the box activity is alive, plays the progress animation toward loading;
 * true does nothing.
 */
package app.listeners

import com.example.smoothtools.activity.BoxActivity
import com.example.smoothtools.tools.isActivityAlive

class ShowBoxDialogCallback(private val activity: BoxActivity) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        if (!value) {
            if (activity.isActivityAlive()) {
                activity.animateProgress(BoxLoadingCallback(activity))
            }
        }
    }
}
