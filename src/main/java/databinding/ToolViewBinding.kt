/*
 * Binds activity_ip's bar, back button and three location texts; inflate builds the layout
 * detached and optionally attaches it, and both it and a caller with an existing root go through
 * bind.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.smoothtools.fastspeed.R

/** View binding for activity_ip.xml, in the shape AGP generates. */
class ToolViewBinding(
    private val rootView: LinearLayout,
    @JvmField val layoutBar: LinearLayout,
    @JvmField val ivBack: ImageView,
    @JvmField val tvLoc: TextView,
    @JvmField val tvCountry: TextView,
    @JvmField val tvCity: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ToolViewBinding {
            // Inflating detached keeps the returned view the layout's own root, which bind
            // requires to be a LinearLayout.
            val root = inflater.inflate(R.layout.activity_ip, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * A missing tvLoc, tvCountry, tvCity or other ID throws NullPointerException naming the
         * resource.
         */
        @JvmStatic
        fun bind(root: View) = ToolViewBinding(
            root as LinearLayout,
            root.requireView(R.id.layoutBar),
            root.requireView(R.id.ivBack),
            root.requireView(R.id.tvLoc),
            root.requireView(R.id.tvCountry),
            root.requireView(R.id.tvCity),
        )
    }
}
