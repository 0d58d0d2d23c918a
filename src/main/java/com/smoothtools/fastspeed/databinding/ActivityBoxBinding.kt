/*
 * Wraps activity_box's LinearLayout root and its progress bar. inflate builds the views and may
 * add them to parent; bind takes a root that is already inflated.
 */
package com.smoothtools.fastspeed.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding
import com.smoothtools.fastspeed.R
import databinding.requireView

/** View binding for activity_box.xml, in the shape AGP generates. */
class ActivityBoxBinding(
    private val rootView: LinearLayout,
    @JvmField val boxProgress: ProgressBar,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ActivityBoxBinding {
            val root = inflater.inflate(R.layout.activity_box, parent, false)
            // The root is added here, not by the inflater, so the value handed to bind is the
            // layout root itself, which bind casts.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View) = ActivityBoxBinding(
            root as LinearLayout,
            root.requireView(R.id.boxProgress),
        )
    }
}
