/*
 * Wraps the panel included in activity_computer: the tapParent frame, status and timer texts,
 * download and upload speeds with their units, the tool icon and name, and a Lottie animation. It
 * offers only bind, because ActivityComputerBinding inflates the outer layout and passes this
 * panel's root in.
 */
package com.smoothtools.fastspeed.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.smoothtools.fastspeed.R
import databinding.requireView

/** View binding for the home content inside activity_computer.xml. */
class ComputerViewBinding(
    private val rootView: LinearLayout,
    @JvmField val tapParent: FrameLayout,
    @JvmField val btnSet: TextView,
    @JvmField val btnVip: TextView,
    @JvmField val statusText: TextView,
    @JvmField val ivMain: ImageView,
    @JvmField val lottMain: LottieAnimationView,
    @JvmField val timerText: TextView,
    @JvmField val downloadSpeed: TextView,
    @JvmField val downloadUnit: TextView,
    @JvmField val uploadSpeed: TextView,
    @JvmField val uploadUnit: TextView,
    @JvmField val toolIcon: ImageView,
    @JvmField val toolNameText: TextView,
    @JvmField val ivTools: ImageView,
    @JvmField val xyIcon: ImageView,
    @JvmField val xyTitle: TextView,
    @JvmField val btnTools: TextView,
) : ViewBinding {
    /**
     * Returns the panel's own root, so hiding or resizing it affects only the panel, not the whole
     * screen.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun bind(root: View) = ComputerViewBinding(
            root as LinearLayout,
            root.requireView(R.id.tapParent),
            root.requireView(R.id.btnSet),
            root.requireView(R.id.btnVip),
            root.requireView(R.id.statusText),
            root.requireView(R.id.ivMain),
            root.requireView(R.id.lottMain),
            root.requireView(R.id.timerText),
            root.requireView(R.id.downloadSpeed),
            root.requireView(R.id.downloadUnit),
            root.requireView(R.id.uploadSpeed),
            root.requireView(R.id.uploadUnit),
            root.requireView(R.id.toolIcon),
            root.requireView(R.id.toolNameText),
            root.requireView(R.id.ivTools),
            root.requireView(R.id.xyIcon),
            root.requireView(R.id.xyTitle),
            root.requireView(R.id.btnTools),
        )
    }
}
