/*
 * Holds activity_speed_test's views under a ConstraintLayout root: ivBack, layoutBar, the Lottie
 * testView, and the tTUnit, tvDownload, tvStart, tvTotal and tvUpload texts. It has no factory, so
 * its creator passes all eight views in order.
 */
package databinding

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView

/** View binding for activity_speed_test.xml, in the shape AGP generates. */
class ActivitySpeedTestBinding(
    private val rootView: ConstraintLayout,
    @JvmField val ivBack: ImageView,
    @JvmField val layoutBar: LinearLayout,
    @JvmField val tTUnit: TextView,
    @JvmField val testView: LottieAnimationView,
    @JvmField val tvDownload: TextView,
    @JvmField val tvStart: TextView,
    @JvmField val tvTotal: TextView,
    @JvmField val tvUpload: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
