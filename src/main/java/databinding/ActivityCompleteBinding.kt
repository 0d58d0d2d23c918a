/*
 * Wraps activity_complete: the root, layoutBar, ivBack and tvTitle, a state icon and text, tvTime,
 * the layoutInfo block, the tool icon and name, and the tapParent frame. inflate builds the views
 * and may attach them; bind resolves all ten children once.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.smoothtools.fastspeed.R

/** View binding for activity_complete.xml, in the shape AGP generates. */
class ActivityCompleteBinding(
    private val rootView: LinearLayout,
    @JvmField val layoutBar: LinearLayout,
    @JvmField val ivBack: ImageView,
    @JvmField val tvTitle: TextView,
    @JvmField val ivState: ImageView,
    @JvmField val tvState: TextView,
    @JvmField val tvTime: TextView,
    @JvmField val layoutInfo: LinearLayout,
    @JvmField val ivTools: ImageView,
    @JvmField val tvToolsName: TextView,
    @JvmField val tapParent: FrameLayout,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ActivityCompleteBinding {
            // Passing parent with attach false gives the root layout params based on parent, while
            // attaching is left to the next line.
            val root = inflater.inflate(R.layout.activity_complete, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View) = ActivityCompleteBinding(
            root as LinearLayout,
            root.requireView(R.id.layoutBar),
            root.requireView(R.id.ivBack),
            root.requireView(R.id.tvTitle),
            root.requireView(R.id.ivState),
            root.requireView(R.id.tvState),
            root.requireView(R.id.tvTime),
            root.requireView(R.id.layoutInfo),
            root.requireView(R.id.ivTools),
            root.requireView(R.id.tvToolsName),
            root.requireView(R.id.tapParent),
        )
    }
}
