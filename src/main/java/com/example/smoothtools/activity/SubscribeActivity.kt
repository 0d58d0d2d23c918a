/*
 * Builds a subscription screen whose layout is bound by hand. createBinding inflates the layout
 * and resolves every required child view. initViews fills in the plan texts and sends taps to
 * shared listener objects. initData pads the top bar below the status bar and logs a "box_sub"
 * event. Back presses are swallowed, so the screen can only be left through its views' click
 * handlers.
 */
package com.example.smoothtools.activity

import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ads.BaseToolActivity
import app.ads.TaichiManager
import databinding.SubscribeBinding
import app.listeners.SubscribeClickListener
import app.listeners.SubscribePayClickListener
import com.example.smoothtools.tools.applyStatusBarPadding
import com.smoothtools.fastspeed.R

class SubscribeActivity : BaseToolActivity<SubscribeBinding>() {

    /**
     * Overridden without calling super, so the system back key does nothing on this screen.
     */
    override fun onBackPressed() {
        // 拦截系统返回键
    }

    companion object {
        const val ZERO_VALUE = 0x00000000
    }

    override fun initViews() {
        // Back, year and month taps all go to the same SubscribeClickListener, fetched again on
        // every click with this activity, so the listener must tell them apart by the clicked
        // view.
        toolView.ivBack.setOnClickListener {
            SubscribeClickListener.instance(this).onClick(it)
        }
        // Each resource string here is used as a format pattern: the year and month strings take
        // the number 1, and the try string takes the three-day string as its argument.
        toolView.tvYear.text = String.format(getString(R.string._1_year), 1)
        toolView.tvMonth.text = String.format(getString(R.string._1_month), 1)
        // "%.2f" rounds to two decimals, so the text shown is "5.00". The separator follows the
        // default locale, giving "5,00" in a locale that uses commas.
        toolView.tvAverage.text = String.format("%.2f", 4.9991666666666665)
        toolView.tvTry.text = String.format(getString(R.string.try_s), getString(R.string._3_day))
        toolView.layoutYear.setOnClickListener {
            SubscribeClickListener.instance(this).onClick(it)
        }
        toolView.layoutMonth.setOnClickListener {
            SubscribeClickListener.instance(this).onClick(it)
        }

        // Only the try button goes to the pay listener, a single shared instance that is not given
        // this activity.
        toolView.tvTry.setOnClickListener {
            SubscribePayClickListener.instance.onClick(it)
        }
    }

    override fun createBinding(): SubscribeBinding {
        // Inflated with no parent; every lookup below searches only inside this view.
        val view = layoutInflater.inflate(R.layout.activity_subscribe, null, false)
        // 依次查找子 View，缺失时记录其 ID 用于报错
        var id = R.id.ivBack
        val ivBack = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivBack)
        if (ivBack != null) {
            id = R.id.iv_icon
            val ivIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_icon)
            if (ivIcon != null) {
                id = R.id.layoutBar
                val layoutBar = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layoutBar)
                if (layoutBar != null) {
                    id = R.id.layout_month
                    val layoutMonth = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layout_month)
                    if (layoutMonth != null) {
                        id = R.id.layout_year
                        val layoutYear = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layout_year)
                        if (layoutYear != null) {
                            id = R.id.tv_average
                            val tvAverage = ViewBindings.findChildViewById<TextView>(view, R.id.tv_average)
                            if (tvAverage != null) {
                                id = R.id.tv_month
                                val tvMonth = ViewBindings.findChildViewById<TextView>(view, R.id.tv_month)
                                if (tvMonth != null) {
                                    id = R.id.tv_try
                                    val tvTry = ViewBindings.findChildViewById<TextView>(view, R.id.tv_try)
                                    if (tvTry != null) {
                                        id = R.id.tv_year
                                        val tvYear = ViewBindings.findChildViewById<TextView>(view, R.id.tv_year)
                                        if (tvYear != null) {
                                            id = R.id.tv_year_right
                                            val tvYearRight = ViewBindings.findChildViewById<TextView>(view, R.id.tv_year_right)
                                            if (tvYearRight != null) {
                                                // The root is cast to ConstraintLayout, so a layout
                                                // with a different root type throws
                                                // ClassCastException here, not the exception below.
                                                return SubscribeBinding(
                                                    view as ConstraintLayout, ivBack, ivIcon, layoutBar, layoutMonth,
                                                    layoutYear, tvAverage, tvMonth, tvTry, tvYear, tvYearRight
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full "package:id/name" form, so the message shows the id's
        // name rather than its number.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initData() {
        applyStatusBarPadding(toolView.layoutBar)

        // Logged whenever initData runs.
        TaichiManager.logEventByName("box_sub")

    }
}
