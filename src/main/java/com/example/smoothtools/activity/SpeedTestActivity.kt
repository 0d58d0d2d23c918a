/*
 * Runs the speed-test screen and turns a measured speed into the fill level of testView.
 * updateProgress picks a band by the speed and divides the speed by that band's upper limit
 * through formatSpeed. It then scales the quotient by a band weight, mapping speeds up to 300 onto
 * the range 0 to 1. onDestroy stops the view model's speed tester, and initData pads the top bar
 * and logs a page event.
 */
package com.example.smoothtools.activity

import android.view.View
import androidx.activity.viewModels
import androidx.viewbinding.ViewBindings
import app.account.SpeedTestViewModel
import app.ads.BaseToolActivity
import app.ads.TaichiManager
import app.listeners.SpeedTestClickListener
import databinding.ActivitySpeedTestBinding
import com.example.smoothtools.tools.applyStatusBarPadding
import com.smoothtools.fastspeed.R
import java.math.BigDecimal
import java.math.RoundingMode

class SpeedTestActivity : BaseToolActivity<ActivitySpeedTestBinding>() {
    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun updateProgress(activity: SpeedTestActivity, result: Double) {
            // Speeds above 300 pin the progress at 1; a NaN speed matches no branch below and
            // leaves progress at 0.
            if (result > 300) {
                activity.viewBinding.testView.progress = 1f
            } else {
                var progress = 0F
                // Each branch covers speeds above the previous limit up to its own: 3 gives 3 / 5
                // = 0.60000, times 0.1 = 0.06; 8 gives 8 / 10 times 0.2 = 0.16; 40 gives 40 / 50
                // times 0.45 = 0.36. Negative speeds land in this first band and give a negative
                // progress.
                if (result <= 5) {
                    val ratio = BigDecimal(activity.formatSpeed(result, "5"))
                    val multiply = ratio.multiply(BigDecimal("0.1"))
                    progress = multiply.toFloat()
                } else if (result <= 10) {
                    val ratio = BigDecimal(activity.formatSpeed(result, "10"))
                    val multiply = ratio.multiply(BigDecimal("0.2"))
                    progress = multiply.toFloat()
                } else if (result <= 20) {
                    val ratio = BigDecimal(activity.formatSpeed(result, "20"))
                    val multiply = ratio.multiply(BigDecimal("0.35"))
                    progress = multiply.toFloat()
                } else if (result <= 50) {
                    val ratio = BigDecimal(activity.formatSpeed(result, "50"))
                    val multiply = ratio.multiply(BigDecimal("0.45"))
                    progress = multiply.toFloat()
                } else if (result <= 100) {
                    val ratio = BigDecimal(activity.formatSpeed(result, "100"))
                    val multiply = ratio.multiply(BigDecimal("0.6"))
                    progress = multiply.toFloat()
                } else if (result <= 150) {
                    val ratio = BigDecimal(activity.formatSpeed(result, "150"))
                    val multiply = ratio.multiply(BigDecimal("0.7"))
                    progress = multiply.toFloat()
                } else if (result <= 200) {
                    val ratio = BigDecimal(activity.formatSpeed(result, "200"))
                    val multiply = ratio.multiply(BigDecimal("0.8"))
                    progress = multiply.toFloat()
                } else if (result <= 300) {
                    val ratio = BigDecimal(activity.formatSpeed(result, "300"))
                    val multiply = ratio.multiply(BigDecimal("0.9"))
                    progress = multiply.toFloat()
                }
                // Only values above 1 are clamped; values below 0 pass through to testView
                // unchanged.
                progress = if (progress > 1) 1f else progress
                activity.viewBinding.testView.progress = progress
            }
        }
    }

    /**
     * The viewModels delegate creates the view model on first access and keeps it across
     * configuration changes.
     */
    val viewModel: SpeedTestViewModel by viewModels()
    @JvmField var testRunning = true

    override fun initViews() {
        viewBinding.ivBack.setOnClickListener(SpeedTestClickListener(this, 0))
        viewBinding.tvStart.setOnClickListener(SpeedTestClickListener(this, 1))
    }

    /**
     * Converting through result.toString() keeps the double's short decimal form instead of its
     * exact binary expansion. The quotient has scale 5 with HALF_DOWN rounding, so 7.0 with "10"
     * returns "0.70000". A zero divisor throws ArithmeticException, and an infinite or NaN result
     * throws NumberFormatException.
     */
    fun formatSpeed(result: Double, ds: String): String {
        val divide = BigDecimal(result.toString()).divide(BigDecimal(ds), 5, RoundingMode.HALF_DOWN)
        return divide.toString()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the running test, closes its socket and waits up to 500 ms for each of its
        // executors, so this can block the main thread for up to 1.5 s.
        viewModel.speedTester.forceStopTask()
    }

    override fun createBinding(): ActivitySpeedTestBinding {
        val view = layoutInflater.inflate(R.layout.activity_speed_test, null, false)
        // Looks up a child view the layout must contain, failing like generated bindings do
        fun <T : View> requireChild(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // The root must be a ConstraintLayout or the cast throws ClassCastException; each listed
        // child must exist or requireChild throws NullPointerException.
        return ActivitySpeedTestBinding(
            rootView = view as androidx.constraintlayout.widget.ConstraintLayout,
            ivBack = requireChild(R.id.ivBack),
            layoutBar = requireChild(R.id.layoutBar),
            tTUnit = requireChild(R.id.t_t_unit),
            testView = requireChild(R.id.test_view),
            tvDownload = requireChild(R.id.tv_download),
            tvStart = requireChild(R.id.tv_start),
            tvTotal = requireChild(R.id.tv_total),
            tvUpload = requireChild(R.id.tv_upload),
        )
    }

    override fun initData() {
        applyStatusBarPadding(viewBinding.layoutBar)
        TaichiManager.logEventByName("box_speed_page")
    }
}
