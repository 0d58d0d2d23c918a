/*
 * Shows the proxy modes from ProxyModeHelper as rows of icon, name and a selected or unselected
 * mark, and reports taps through onClick. The adapter only reads selectedPosition, so whoever
 * changes it must also refresh the rows.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ads.ProxyModeHelper
import com.smoothtools.fastspeed.R

/** The four modes (auto, ss, tcp, udp); the selected one carries the selected mark. */
class ModelAdapter(private val onClick: (Int) -> Unit) : RecyclerView.Adapter<ModelAdapter.ViewHolder>() {
    /**
     * Read from savedMode once, when the adapter is built; later saves do not reach it.
     */
    var selectedPosition = ProxyModeHelper.savedMode

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.icon)
        val name: TextView = view.findViewById(R.id.name)
        val img: ImageView = view.findViewById(R.id.img)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_mode, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.icon.setImageResource(ProxyModeHelper.modeIcons[position])
        holder.name.text = ProxyModeHelper.modeNames[position]
        holder.img.setImageResource(if (position == selectedPosition) R.mipmap.s_select_icon else R.mipmap.s_unselect_icon)
        // The position is read at tap time. It can be RecyclerView.NO_POSITION when the row is no
        // longer bound.
        holder.itemView.setOnClickListener { onClick(holder.bindingAdapterPosition) }
    }

    /**
     * modeIcons is read at the same positions, so it needs at least this many entries.
     */
    override fun getItemCount() = ProxyModeHelper.modeNames.size
}
