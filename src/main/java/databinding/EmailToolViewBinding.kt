/*
 * Wraps activity_email, although the class name does not follow the layout name. It holds the
 * root, the bar, the back button, the edUser and edCode inputs, and the tvCode and tvConfirm
 * texts. inflate creates the views and may attach them; bind resolves each one once.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.smoothtools.fastspeed.R

/** View binding for activity_email.xml, in the shape AGP generates. */
class EmailToolViewBinding(
    private val rootView: LinearLayout,
    @JvmField val layoutBar: LinearLayout,
    @JvmField val ivBack: ImageView,
    @JvmField val edUser: EditText,
    @JvmField val edCode: EditText,
    @JvmField val tvCode: TextView,
    @JvmField val tvConfirm: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): EmailToolViewBinding {
            // The inflater never attaches. Attaching happens on the next line and is skipped when
            // parent is null.
            val root = inflater.inflate(R.layout.activity_email, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View) = EmailToolViewBinding(
            root as LinearLayout,
            root.requireView(R.id.layoutBar),
            root.requireView(R.id.ivBack),
            root.requireView(R.id.edUser),
            root.requireView(R.id.edCode),
            root.requireView(R.id.tvCode),
            root.requireView(R.id.tvConfirm),
        )
    }
}
