/*
 * Holds the change-password screen's three inputs, their labels, the tvFor and tvSign texts, bar
 * and back button; it has no inflate or bind, so views come already found from the constructor's
 * caller.
 */
package databinding

import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** View binding for activity_update_password.xml, in the shape AGP generates. */
class UpdatePasswordBinding(
    private val rootView: ConstraintLayout,
    @JvmField val edConfirm: EditText,
    @JvmField val edOldPassword: EditText,
    @JvmField val edPassword: EditText,
    @JvmField val ivBack: AppCompatImageView,
    @JvmField val layoutBar: ConstraintLayout,
    @JvmField val tvConfirm: TextView,
    @JvmField val tvFor: TextView,
    @JvmField val tvOldPassword: TextView,
    @JvmField val tvPassword: TextView,
    @JvmField val tvSign: TextView,
) : ViewBinding {
    /**
     * Typed as ConstraintLayout so callers avoid a cast.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
