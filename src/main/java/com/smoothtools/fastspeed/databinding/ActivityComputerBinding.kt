/*
 * Wraps activity_computer: four text buttons on the root plus the included panel, which
 * ComputerViewBinding wraps in turn. inflate then bind is the usual sequence.
 */
package com.smoothtools.fastspeed.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.smoothtools.fastspeed.R
import databinding.requireView

/** View binding for activity_computer.xml, in the shape AGP generates. */
class ActivityComputerBinding(
    private val rootView: LinearLayout,
    @JvmField val btnContact: TextView,
    @JvmField val btnPrivacy: TextView,
    @JvmField val btnUpdate: TextView,
    @JvmField val btnShare: TextView,
    @JvmField val computerView: ComputerViewBinding,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ActivityComputerBinding {
            val root = inflater.inflate(R.layout.activity_computer, parent, false)
            // A null parent with attachToParent true leaves the root unattached without complaint.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View) = ActivityComputerBinding(
            root as LinearLayout,
            root.requireView(R.id.btnContact),
            root.requireView(R.id.btnPrivacy),
            root.requireView(R.id.btnUpdate),
            root.requireView(R.id.btnShare),
            ComputerViewBinding.bind(root.requireView(R.id.computerView)),
        )
    }
}
