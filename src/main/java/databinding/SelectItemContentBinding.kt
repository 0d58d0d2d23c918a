/*
 * Binds a select_item_content row: the same icon, name and image views as select_item plus a
 * nested RecyclerView, reached by inflating the layout or from an existing root, both through
 * bind.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.smoothtools.fastspeed.R

/** View binding for select_item_content.xml, in the shape AGP generates. */
class SelectItemContentBinding(
    private val rootView: LinearLayout,
    @JvmField val icon: ImageView,
    @JvmField val name: TextView,
    @JvmField val iv: ImageView,
    @JvmField val img: ImageView,
    @JvmField val rcView: RecyclerView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): SelectItemContentBinding {
            // The root is inflated detached so inflate returns it and not the parent; addView then
            // attaches it only on request.
            val root = inflater.inflate(R.layout.select_item_content, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Every lookup goes through requireView, so a layout missing rcView or any other ID fails
         * here with its resource name.
         */
        @JvmStatic
        fun bind(root: View) = SelectItemContentBinding(
            root as LinearLayout,
            root.requireView(R.id.icon),
            root.requireView(R.id.name),
            root.requireView(R.id.iv),
            root.requireView(R.id.img),
            root.requireView(R.id.rcView),
        )
    }
}
