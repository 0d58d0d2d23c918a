/*
 * Login screen. initViews attaches LogInClickListener to four views, each with its own integer (0
 * to 3), and attaches a LoginTextWatcher to both the user and password fields. resetInputColors
 * clears the shared hasInputError flag and puts both fields back into the normal state through
 * setInputState. The viewModel is resolved through the viewModels() delegate, so it is scoped to
 * this activity.
 */
package com.example.smoothtools.activity

import android.graphics.Color
import android.widget.EditText
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import app.account.LoginViewModel
import com.example.smoothtools.tools.applyStatusBarPadding
import com.smoothtools.fastspeed.R
import app.ads.BaseToolActivity
import app.ads.TaichiManager
import databinding.LogInToolViewBinding
import app.listeners.LogInClickListener
import listeners.LoginTextWatcher

class LogInActivity : BaseToolActivity<LogInToolViewBinding>() {
    /**
     * Public flag that resetInputColors sets to false; nothing in this class sets it to true.
     */
    var hasInputError = false
    /**
     * The viewModels() delegate creates the model lazily on first access, and the same instance
     * survives configuration changes.
     */
    val viewModel: LoginViewModel by viewModels()

    override fun initViews() {
        toolView.run {
            icon.setOnClickListener(LogInClickListener(this@LogInActivity, 3))
            layoutBar.setOnClickListener(LogInClickListener(this@LogInActivity, 0))
            tvAccount.setOnClickListener(LogInClickListener(this@LogInActivity, 1))
            tvForget.setOnClickListener(LogInClickListener(this@LogInActivity, 2))
            edUser.addTextChangedListener(LoginTextWatcher(this@LogInActivity))
            edPassword.addTextChangedListener(LoginTextWatcher(this@LogInActivity))
        }
    }

    // 重置输入框颜色的通用方法
    fun resetInputColors() {
        // The flag is cleared together with the colors, so the two stay consistent after a reset.
        hasInputError = false
        toolView.run {
            setInputState(false,edUser)
            setInputState(false, edPassword)
        }
    }

    // 设置输入框状态的通用方法
    fun setInputState(isError: Boolean, editText: EditText) {
        // The error state uses the error drawable with "#DF661E" text; the normal state uses the
        // regular drawable with "#5EC35E" text.
        editText.run {
            background = ContextCompat.getDrawable(
                this@LogInActivity,
                if (isError) R.drawable.input_edit_error_bg else R.drawable.input_edit_bg
            )
            setTextColor(Color.parseColor(if (isError) "#DF661E" else "#5EC35E"))
        }
    }


    override fun createBinding(): LogInToolViewBinding = LogInToolViewBinding.inflate(layoutInflater)

    override fun initData() {
        // On this screen the status-bar padding is applied to ivBack, whereas the other screens
        // apply it to layoutBar.
        applyStatusBarPadding(toolView.ivBack)
        TaichiManager.logEventByName("box_login_page")
    }

}
