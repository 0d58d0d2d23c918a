/*
 * Wraps activity_log_in under a class name that differs from the layout. It holds the root, the
 * bar, the back button, the edUser and edPassword inputs, an icon, and the tvAccount and tvForget
 * texts. inflate builds the views and may attach them; bind looks up the seven children once.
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

/** View binding for activity_log_in.xml, in the shape AGP generates. */
class LogInToolViewBinding(
    private val rootView: LinearLayout,
    @JvmField val layoutBar: LinearLayout,
    @JvmField val ivBack: ImageView,
    @JvmField val edUser: EditText,
    @JvmField val edPassword: EditText,
    @JvmField val icon: ImageView,
    @JvmField val tvAccount: TextView,
    @JvmField val tvForget: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): LogInToolViewBinding {
            // parent supplies layout params even when not attaching, so pass it whenever the root
            // will end up inside it.
            val root = inflater.inflate(R.layout.activity_log_in, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View) = LogInToolViewBinding(
            root as LinearLayout,
            root.requireView(R.id.layoutBar),
            root.requireView(R.id.ivBack),
            root.requireView(R.id.edUser),
            root.requireView(R.id.edPassword),
            root.requireView(R.id.icon),
            root.requireView(R.id.tvAccount),
            root.requireView(R.id.tvForget),
        )
    }
}
