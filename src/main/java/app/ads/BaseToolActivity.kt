/*
 * Base activity that rescales display density to the screen height, then creates the subclass's
 * view binding, sets its root as content and calls initViews before initData. A private flag, set
 * in onResume and cleared in onPause and onStop, is combined with the lifecycle state so
 * isResumedState is true only while the screen is in the foreground.
 */
package app.ads

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding

abstract class BaseToolActivity<BindView : ViewBinding> : AppCompatActivity() {
    lateinit var toolView: BindView
    val viewBinding: BindView get() = toolView

    private var resumed: Boolean = false
    lateinit var activity: AppCompatActivity


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = this
        // Scale density so that the screen height maps to 765dp
        val displayMetrics = resources.displayMetrics
        // Example: a 1530 px tall screen gives density 2.0 and densityDpi 320.
        val density = displayMetrics.heightPixels / 765.0f
        displayMetrics.density = density
        displayMetrics.scaledDensity = density
        displayMetrics.densityDpi = (density * 160.0f).toInt()
        // The binding is created only after the metrics change, so its views inflate with the
        // rescaled density.
        toolView = createBinding()
        setContentView(toolView.root)
        initViews()
        initData()
    }

    abstract fun createBinding(): BindView

    abstract fun initViews()

    abstract fun initData()


    override fun onPause() {
        resumed = false
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        resumed = true
    }

    override fun onStop() {
        resumed = false
        super.onStop()
    }

    val isResumedState: Boolean
        get() = resumed && Lifecycle.State.RESUMED === this.activity.lifecycle.currentState
}
