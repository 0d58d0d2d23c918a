/*
 * Wraps the change-password layout: the root, the bar, the back button, two label and EditText
 * pairs, and tvSign. Callers can use inflate and pass getRoot to setContentView, or call bind on
 * views already in place; either way each id is resolved once.
 */
package com.smoothtools.fastspeed.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.smoothtools.fastspeed.R
import databinding.requireView

/** View binding for activity_change_password.xml, in the shape AGP generates. */
class ActivityChangePasswordBinding(
    private val rootView: LinearLayout,
    @JvmField val layoutBar: LinearLayout,
    @JvmField val ivBack: ImageView,
    @JvmField val tvPassword: TextView,
    @JvmField val edPassword: EditText,
    @JvmField val tvConfirm: TextView,
    @JvmField val edConfirm: EditText,
    @JvmField val tvSign: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ActivityChangePasswordBinding {
            // parent is still passed with attach false so the root's layout params come from it,
            // while attaching stays under the caller's control.
            val root = inflater.inflate(R.layout.activity_change_password, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View) = ActivityChangePasswordBinding(
            root as LinearLayout,
            root.requireView(R.id.layoutBar),
            root.requireView(R.id.ivBack),
            root.requireView(R.id.tvPassword),
            root.requireView(R.id.edPassword),
            root.requireView(R.id.tvConfirm),
            root.requireView(R.id.edConfirm),
            root.requireView(R.id.tvSign),
        )
    }
}
