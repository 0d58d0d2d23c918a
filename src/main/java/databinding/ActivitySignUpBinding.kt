/*
 * Holds activity_sign_up's views under a ConstraintLayout root: three EditTexts, the tvUser,
 * tvPassword and tvConfirm texts, ivBack, layoutBar, tvLogIn and tvSign. It has no factory, so its
 * creator passes all ten views in the declared order.
 */
package databinding

import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** View binding for activity_sign_up.xml, in the shape AGP generates. */
class ActivitySignUpBinding(
    private val rootView: ConstraintLayout,
    @JvmField val edConfirm: EditText,
    @JvmField val edPassword: EditText,
    @JvmField val edUser: EditText,
    @JvmField val ivBack: ImageView,
    @JvmField val layoutBar: LinearLayout,
    @JvmField val tvConfirm: TextView,
    @JvmField val tvLogIn: TextView,
    @JvmField val tvPassword: TextView,
    @JvmField val tvSign: TextView,
    @JvmField val tvUser: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
