/*
 * Holds the subscribe screen's bar, back and icon views, month and year panels and price texts;
 * with no inflate or bind here, whoever builds it must pass views already found in that layout.
 */
package databinding

import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** View binding for activity_subscribe.xml, in the shape AGP generates. */
class SubscribeBinding(
    private val rootView: ConstraintLayout,
    @JvmField val ivBack: AppCompatImageView,
    @JvmField val ivIcon: ImageView,
    @JvmField val layoutBar: ConstraintLayout,
    @JvmField val layoutMonth: ConstraintLayout,
    @JvmField val layoutYear: ConstraintLayout,
    @JvmField val tvAverage: TextView,
    @JvmField val tvMonth: TextView,
    @JvmField val tvTry: TextView,
    @JvmField val tvYear: TextView,
    @JvmField val tvYearRight: TextView,
) : ViewBinding {
    /**
     * Narrows ViewBinding's View return type, so callers get the ConstraintLayout without a cast.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
