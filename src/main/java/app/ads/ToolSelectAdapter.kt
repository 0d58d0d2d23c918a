/*
 * Lists ToolSelect groups, each with a tool icon and name. A group holding exactly one ActionItem
 * acts as a single checkable row, while any other group acts as an expandable header over a nested
 * ActionItemAdapter. Clicks on nested rows travel through SelectItemForwarder to this adapter's
 * onItemClick, and header clicks go to ToolSelectClickListener.
 */
package app.ads

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.smoothtools.bean.ActionItem
import com.example.smoothtools.bean.ToolSelect
import com.example.smoothtools.tools.fetchToolImg
import com.example.smoothtools.tools.fetchToolName
import com.smoothtools.fastspeed.R
import databinding.SelectItemContentBinding

class ToolSelectAdapter(
    @JvmField val onItemClick: (ActionItem) -> Unit
) : RecyclerView.Adapter<ToolSelectAdapter.ViewHolder>() {

    /**
     * Starts empty and is filled by callers. getItemCount and onBindViewHolder read it directly,
     * so changes appear only after the adapter is notified.
     */
    val toolSelects: MutableList<ToolSelect> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = SelectItemContentBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.binding
        val item = toolSelects[position]
        binding.icon.setImageResource(fetchToolImg(item.data.parentCode))
        // Reset to hidden first because holders are reused. Only a single-action group whose item
        // has isVVV shows the marker again.
        binding.iv.visibility = View.GONE
        if (item.list.size == 1) {
            if (item.data.isVVV) {
                binding.iv.visibility = View.VISIBLE
            }
            binding.rcView.visibility = View.GONE
            binding.img.setImageResource(
                if (item.isOpen) R.mipmap.s_select_icon
                else R.mipmap.s_unselect_icon
            )
            binding.name.text = fetchToolName(item.data.parent, item.data.child)
        } else {
            // A group with several actions shows them in a nested list while expanded
            binding.img.setImageResource(
                if (item.isOpen) R.mipmap.s_zk_icon
                else R.mipmap.s_zz_icon
            )
            binding.rcView.visibility = if (item.isOpen) View.VISIBLE else View.GONE
            // A fresh nested adapter is made on every bind. A group with an empty list also takes
            // this branch and shows no nested rows.
            binding.rcView.adapter = ActionItemAdapter(
                item.list,
                SelectItemForwarder(this),
            )
            binding.name.text = item.data.parent
        }
        binding.root.setOnClickListener(ToolSelectClickListener(item, this))
    }

    override fun getItemCount(): Int = toolSelects.size

    class ViewHolder(val binding: SelectItemContentBinding) :
        RecyclerView.ViewHolder(binding.root)
}
