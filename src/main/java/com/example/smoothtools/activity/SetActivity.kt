/*
 * Builds the settings screen and keeps its account header in step with the login state.
 * createBinding inflates the layout and fails fast on any missing child. initViews gives each of
 * ten clickable views its own SetClickListener with a distinct index. When a stored token exists,
 * initViews also starts a GET request whose outcome goes to VipTimeHandler or
 * SetActivityModeHandler. refreshUserInfo runs after every resume and switches the header views
 * between a signed-out and a signed-in layout, using ProxyModeHelper and the stored user name,
 * while initData pads the top bar below the status bar and logs a page event.
 */
package com.example.smoothtools.activity

import android.view.View
import androidx.viewbinding.ViewBindings
import app.ads.BaseHttpUtils
import app.ads.BaseToolActivity
import app.ads.IntCallbackWrapper
import app.ads.JsonResponseRouter
import app.ads.ProxyModeHelper
import app.ads.TaichiManager
import app.ads.ToolPrefs
import app.listeners.SetActivityModeHandler
import app.listeners.SetClickListener
import app.listeners.VipTimeHandler
import databinding.ActivitySetBinding
import com.example.smoothtools.tools.applyStatusBarPadding
import com.smoothtools.fastspeed.R

class SetActivity : BaseToolActivity<ActivitySetBinding>() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun initViews() {
        // Every listener receives this activity and an integer from 0 to 9, one per view; the
        // integer is the only thing that differs between them, so two views given the same number
        // would get identical listeners.
        viewBinding.ivBack.setOnClickListener(SetClickListener(this, 0))
        viewBinding.us.setOnClickListener(SetClickListener(this, 4))
        viewBinding.share.setOnClickListener(SetClickListener(this, 1))
        viewBinding.llDay.setOnClickListener(SetClickListener(this, 3))
        viewBinding.update.setOnClickListener(SetClickListener(this, 2))
        viewBinding.layoutLogin.setOnClickListener(SetClickListener(this, 5))
        viewBinding.tvSetPassword.setOnClickListener(SetClickListener(this, 6))
        viewBinding.tvIp.setOnClickListener(SetClickListener(this, 7))
        viewBinding.tvTest.setOnClickListener(SetClickListener(this, 8))
        viewBinding.tvExit.setOnClickListener(SetClickListener(this, 9))
        // An empty token skips the request, so neither handler is created or called.
        if (ToolPrefs.token.isNotEmpty()) {
            val onSuccess = VipTimeHandler(this)
            val onError = SetActivityModeHandler(this)
            // The same SetActivityModeHandler instance goes to the router and, wrapped in
            // IntCallbackWrapper, to the error callback, so both paths share one handler object.
            BaseHttpUtils.get(
                url = BaseHttpUtils.buildUrl("loders/mck/ac/if/"),
                onSuccess = JsonResponseRouter(onSuccess, onError),
                onError = IntCallbackWrapper(onError),
            )
        }
    }

    fun refreshUserInfo() {
        // llDay is hidden on every refresh, whichever branch runs below.
        viewBinding.llDay.visibility = View.GONE
        if (!ProxyModeHelper.isLoggedIn()) {
            viewBinding.tvName.text = getString(R.string.sign_in)
            viewBinding.ivVpi.visibility = View.GONE
            viewBinding.ivLoginArrow.visibility = View.VISIBLE
            viewBinding.tvSetPassword.visibility = View.GONE
            viewBinding.tvExit.visibility = View.GONE
            viewBinding.ivUser.setImageResource(R.mipmap.un_login_icon)
        } else {
            viewBinding.ivVpi.visibility = if (ProxyModeHelper.isVip()) View.VISIBLE else View.GONE
            // The elvis turns a null read into an empty string, so with no stored user the name
            // line shows the id_name template filled with nothing.
            val username = ToolPrefs.prefs.getString("user", "") ?: ""
            viewBinding.tvName.text = String.format(getString(R.string.id_name), username)
            viewBinding.ivLoginArrow.visibility = View.GONE
            viewBinding.tvSetPassword.visibility = View.VISIBLE
            viewBinding.tvExit.visibility = View.VISIBLE
            viewBinding.ivUser.setImageResource(R.mipmap.d_login_icon)
        }
    }

    /**
     * Runs after each resume, so the header is rebuilt from current preferences every time the
     * screen returns to the foreground.
     */
    override fun onPostResume() {
        super.onPostResume()
        refreshUserInfo()
    }

    override fun createBinding(): ActivitySetBinding {
        val view = layoutInflater.inflate(R.layout.activity_set, null, false)
        // Looks up a child view the layout must contain, failing like generated bindings do
        fun <T : View> requireChild(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // The cast throws ClassCastException if the layout's root is not a ConstraintLayout;
        // children are looked up in the freshly inflated tree, which has no parent yet.
        return ActivitySetBinding(
            rootView = view as androidx.constraintlayout.widget.ConstraintLayout,
            ivBack = requireChild(R.id.ivBack),
            ivLoginArrow = requireChild(R.id.iv_login_arrow),
            ivUser = requireChild(R.id.iv_user),
            ivVpi = requireChild(R.id.iv_vpi),
            layoutBar = requireChild(R.id.layoutBar),
            layoutLogin = requireChild(R.id.layout_login),
            llDay = requireChild(R.id.ll_day),
            share = requireChild(R.id.share),
            tvExit = requireChild(R.id.tv_exit),
            tvIp = requireChild(R.id.tv_ip),
            tvName = requireChild(R.id.tv_name),
            tvSetPassword = requireChild(R.id.tv_set_password),
            tvTest = requireChild(R.id.tv_test),
            update = requireChild(R.id.update),
            us = requireChild(R.id.us),
        )
    }

    override fun initData() {
        applyStatusBarPadding(viewBinding.layoutBar)
        TaichiManager.logEventByName("box_setting_page")
    }
}
