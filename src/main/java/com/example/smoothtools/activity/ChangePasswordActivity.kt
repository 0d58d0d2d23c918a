/*
 * Password change screen that reads userString and userCode from the launching intent and tracks
 * whether each of two fields is valid. PasswordTextWatcher instances with index 0 and 1 watch the
 * password and confirm fields. ChangePasswordClickListener instances with index 0 and 1 handle the
 * submit button and the back arrow. updateCheckState restyles the matching label and input through
 * LoginViewModel.applyInputStyle and records the flag in checkStates.
 */
package com.example.smoothtools.activity

import app.account.LoginViewModel
import app.ads.BaseToolActivity
import androidx.activity.viewModels
import com.example.smoothtools.tools.applyStatusBarPadding
import com.smoothtools.fastspeed.databinding.ActivityChangePasswordBinding
import app.listeners.ChangePasswordClickListener
import listeners.PasswordTextWatcher

class ChangePasswordActivity : BaseToolActivity<ActivityChangePasswordBinding>() {

    @JvmField var userString = ""
    @JvmField var userCode = ""
    /**
     * There is one flag per field, index 0 for the password and 1 for the confirmation, and both
     * start false.
     */
    val checkStates = mutableListOf(false, false)

    val viewModel: LoginViewModel by viewModels()

    companion object {
        private const val DEFAULT_INDEX = 0
        @JvmStatic
        fun updateCheckState(activity: ChangePasswordActivity, index: Int, isValid: Boolean) {
            // 更新相应的状态
            when (index) {
                0 -> {
                    activity.viewModel.applyInputStyle(
                        isValid,
                        activity.toolView.tvPassword,
                        activity.toolView.edPassword
                    )
                }

                1 -> {
                    activity.viewModel.applyInputStyle(
                        isValid,
                        activity.toolView.tvConfirm,
                        activity.toolView.edConfirm
                    )
                }
            }
            // index must be 0 or 1, because checkStates holds only two entries.
            activity.checkStates[index] = isValid
        }
    }

    override fun initViews() {
        // A missing extra becomes an empty string rather than null.
        userString = intent.getStringExtra("userString") ?: ""
        userCode = intent.getStringExtra("userCode") ?: ""

        // 初始化按钮和监听器
        toolView.tvSign.setOnClickListener(ChangePasswordClickListener(this, 0))
        toolView.edPassword.addTextChangedListener(PasswordTextWatcher(this, 0))
        toolView.edConfirm.addTextChangedListener(PasswordTextWatcher(this, 1))

        toolView.ivBack.setOnClickListener(ChangePasswordClickListener(this, 1))
    }

    override fun createBinding(): ActivityChangePasswordBinding {
        return ActivityChangePasswordBinding.inflate(layoutInflater)
    }

    override fun initData() {
        applyStatusBarPadding(toolView.layoutBar)
    }

}
