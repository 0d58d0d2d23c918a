/*
 * Binds the tool-selection screen's root, bar, back button and RecyclerView; inflate creates the
 * layout detached and hands it to bind, which any caller holding an inflated root can also use.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.smoothtools.fastspeed.R

/** View binding for activity_select_tool.xml, in the shape AGP generates. */
class SelectToolViewBinding(
    private val rootView: LinearLayout,
    @JvmField val layoutBar: LinearLayout,
    @JvmField val ivBack: ImageView,
    @JvmField val rv: RecyclerView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): SelectToolViewBinding {
            val root = inflater.inflate(R.layout.activity_select_tool, parent, false)
            // When parent is null, attachToParent has no effect and the caller must attach the
            // root itself.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The cast and the lookups fail at once on a mismatched layout rather than later, on first
         * use of a field.
         */
        @JvmStatic
        fun bind(root: View) = SelectToolViewBinding(
            root as LinearLayout,
            root.requireView(R.id.layoutBar),
            root.requireView(R.id.ivBack),
            root.requireView(R.id.rv),
        )
    }
}
