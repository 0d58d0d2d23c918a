/*
 * Drives the sign-up form by keeping one validity flag per input: index 0 for the user name, 1 for
 * the password and 2 for the confirmation. updateFieldState restyles the label and field at an
 * index through LoginViewModel.applyInputStyle and stores the flag in fieldValid.
 * addValidationWatcher clears a flag, with restyling, as soon as its field is edited. The three
 * buttons get SignUpClickListener instances with indices 0 to 2, and initData pads the top bar and
 * logs a page event.
 */
package com.example.smoothtools.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.activity.viewModels
import androidx.viewbinding.ViewBindings
import app.account.LoginViewModel
import app.ads.BaseToolActivity
import app.ads.TaichiManager
import app.listeners.SignUpClickListener
import databinding.ActivitySignUpBinding
import com.example.smoothtools.tools.applyStatusBarPadding
import com.smoothtools.fastspeed.R

class SignUpActivity : BaseToolActivity<ActivitySignUpBinding>() {
    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun updateFieldState(activity: SignUpActivity, index: Int, state: Boolean) {
            // Index -1 returns before any write; otherwise callers must pass 0 to 2, since any
            // other value skips styling but still reaches the fieldValid write and throws
            // IndexOutOfBoundsException.
            when (index) {
                -1 -> return
                0 -> {
                    activity.viewModel.applyInputStyle(
                        state,
                        activity.viewBinding.tvUser,
                        activity.viewBinding.edUser
                    )
                }

                1 -> {
                    activity.viewModel.applyInputStyle(
                        state,
                        activity.viewBinding.tvPassword,
                        activity.viewBinding.edPassword
                    )
                }

                2 -> {
                    activity.viewModel.applyInputStyle(
                        state,
                        activity.viewBinding.tvConfirm,
                        activity.viewBinding.edConfirm
                    )
                }
            }
            // The flag is written after styling, pairing it with the style just applied.
            activity.fieldValid[index] = state
        }
    }

    /**
     * All flags start false; being an ordinary field, the list is rebuilt as all false when the
     * activity is recreated, while the viewModels instance is retained across configuration
     * changes.
     */
    val fieldValid = mutableListOf(false, false, false)
    val viewModel by viewModels<LoginViewModel>()

    override fun initViews() {
        viewBinding.ivBack.setOnClickListener(SignUpClickListener(this, 0))
        viewBinding.tvLogIn.setOnClickListener(SignUpClickListener(this, 1))
        viewBinding.tvSign.setOnClickListener(SignUpClickListener(this, 2))
        addValidationWatcher(viewBinding.edUser, 0)
        addValidationWatcher(viewBinding.edPassword, 1)
        addValidationWatcher(viewBinding.edConfirm, 2)
    }

    fun addValidationWatcher(text: EditText, index: Int) {
        text.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, s1: Int, s2: Int, s3: Int) {}
            override fun onTextChanged(s: CharSequence?, s1: Int, s2: Int, s3: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // Only a field marked valid reacts: typing in the user field after it was marked
                // true calls updateFieldState(this, 0, false) once, and later keystrokes see false
                // and do nothing.
                if (fieldValid[index]) updateFieldState(this@SignUpActivity, index, false)
            }
        })
    }

    override fun createBinding(): ActivitySignUpBinding {
        val view = layoutInflater.inflate(R.layout.activity_sign_up, null, false)
        // Looks up a child view the layout must contain, failing like generated bindings do
        fun <T : View> requireChild(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // Arguments are named, so their order here does not matter.
        return ActivitySignUpBinding(
            edConfirm = requireChild(R.id.ed_confirm),
            edPassword = requireChild(R.id.ed_password),
            edUser = requireChild(R.id.ed_user),
            ivBack = requireChild(R.id.ivBack),
            layoutBar = requireChild(R.id.layoutBar),
            rootView = view as androidx.constraintlayout.widget.ConstraintLayout,
            tvConfirm = requireChild(R.id.tv_confirm),
            tvLogIn = requireChild(R.id.tv_log_in),
            tvPassword = requireChild(R.id.tv_password),
            tvSign = requireChild(R.id.tv_sign),
            tvUser = requireChild(R.id.tv_user),
        )
    }

    override fun initData() {
        applyStatusBarPadding(viewBinding.layoutBar)
        TaichiManager.logEventByName("box_signup_page")
    }
}
