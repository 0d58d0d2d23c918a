/*
 * Holds activity_set's views under a ConstraintLayout root: ivBack, ivLoginArrow, ivUser and
 * ivVpi, the layoutBar, layoutLogin and llDay layouts, and the text views from share to us. There
 * is no inflate or bind here, so whoever builds it must find each view and pass all fifteen in the
 * declared order.
 */
package databinding

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** View binding for activity_set.xml, in the shape AGP generates. */
class ActivitySetBinding(
    private val rootView: ConstraintLayout,
    @JvmField val ivBack: ImageView,
    @JvmField val ivLoginArrow: ImageView,
    @JvmField val ivUser: ImageView,
    @JvmField val ivVpi: ImageView,
    @JvmField val layoutBar: LinearLayout,
    @JvmField val layoutLogin: LinearLayout,
    @JvmField val llDay: LinearLayout,
    @JvmField val share: TextView,
    @JvmField val tvExit: TextView,
    @JvmField val tvIp: TextView,
    @JvmField val tvName: TextView,
    @JvmField val tvSetPassword: TextView,
    @JvmField val tvTest: TextView,
    @JvmField val update: TextView,
    @JvmField val us: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
