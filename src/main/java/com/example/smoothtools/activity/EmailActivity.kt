/*
 * Lets the user enter an email address and confirm it with a code. initViews fills the user field
 * from the "email" intent extra and attaches an EmailClickListener to the back, send-code and
 * confirm views, each with its own integer (0, 1, 2). The tvCode view is shared state:
 * showRetryCountdown writes a colored countdown into it, and resetSendButton cancels timerJob and
 * restores the view's normal enabled text.
 */
package com.example.smoothtools.activity

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.example.smoothtools.tools.applyStatusBarPadding
import com.smoothtools.fastspeed.R
import app.ads.BaseToolActivity
import databinding.EmailToolViewBinding
import kotlinx.coroutines.Job
import app.listeners.EmailClickListener

class EmailActivity : BaseToolActivity<EmailToolViewBinding>() {


    override fun initViews() {
        toolView.run {
            ivBack.setOnClickListener(EmailClickListener(this@EmailActivity, 0))
            // If the intent has no "email" extra, the field is set to an empty string instead of
            // null.
            edUser.setText(intent.getStringExtra("email") ?: "")
            tvCode.setOnClickListener(EmailClickListener(this@EmailActivity, 1))
            tvConfirm.setOnClickListener(EmailClickListener(this@EmailActivity, 2))
        }
    }

    @JvmField
    var timerJob: Job? = null

    /**
     * Colors only the first occurrence of timeStr inside the formatted retry_in text. For example,
     * if fullText were "Retry in 59s" with timeStr "59s", then start = 9 and end = 12.
     */
    fun showRetryCountdown(timeStr: String) {
        toolView.run {
            val fullText = getString(R.string.retry_in).format(timeStr)
            val spannable = SpannableString(fullText)
            val start = fullText.indexOf(timeStr)
            val end = start + timeStr.length
            val color = Color.parseColor("#FA8813")
            spannable.setSpan(
                ForegroundColorSpan(color),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tvCode.text = spannable
        }
    }

    companion object {
        @JvmStatic
        fun EmailActivity.resetSendButton() {
            timerJob?.cancel()
            toolView.run {
                tvCode.setTextColor(Color.parseColor("#FA8813"))
                tvCode.text = getString(R.string.send_code)
                tvCode.isEnabled = true
            }
        }
    }

    override fun createBinding(): EmailToolViewBinding = EmailToolViewBinding.inflate(layoutInflater)

    override fun initData() {
        applyStatusBarPadding(toolView.layoutBar)
    }
}
