/*
 * Shows a fixed list of ActionItem rows in a RecyclerView. Each row is bound from a
 * SelectItemBinding with a tool icon, a name, an optional marker and a checked or unchecked image.
 * Clicks go through ActionItemClickListener, which receives this adapter together with the row's
 * item.
 */
package app.ads

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.smoothtools.bean.ActionItem
import com.example.smoothtools.tools.fetchToolImg
import com.smoothtools.fastspeed.R
import databinding.SelectItemBinding

class ActionItemAdapter(
    val items: List<ActionItem>,
    @JvmField val onItemClick: (ActionItem) -> Unit
) :
    RecyclerView.Adapter<ActionItemAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = SelectItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val parent = items[position]
        val binding = holder.binding
        // Every visual property is set on each bind, in both directions, because a recycled holder
        // still shows its previous item's state.
        binding.iv.visibility = if (parent.isVVV) View.VISIBLE else View.GONE
        binding.icon.setImageResource(fetchToolImg(parent.parentCode))
        binding.name.text = parent.child
        binding.img.setImageResource(
            if (parent.checked) R.mipmap.s_select_icon
            else R.mipmap.s_unselect_icon
        )
        // A new listener is built on every bind, so it refers to the item now at this position
        // rather than an earlier one.
        binding.root.setOnClickListener(ActionItemClickListener(this, parent))
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(val binding: SelectItemBinding) : RecyclerView.ViewHolder(binding.root)
}
