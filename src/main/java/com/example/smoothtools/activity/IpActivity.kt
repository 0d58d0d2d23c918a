/*
 * Shows IP address details. initViews opens a loading dialog and starts an IpLookupCoroutine on
 * the IO dispatcher, passing it that dialog. initData logs the page event and fills the address,
 * country and city rows with their labels, each formatted with an empty value. setHighlightedText
 * is the helper that colors one substring of a row amber.
 */
package com.example.smoothtools.activity

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.example.smoothtools.tools.applyStatusBarPadding
import com.smoothtools.fastspeed.R
import app.ads.BaseToolActivity
import app.ads.ProxyModeHelper
import app.ads.TaichiManager
import databinding.ToolViewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.listeners.ActivityClickListener
import app.listeners.IpLookupCoroutine

class IpActivity : BaseToolActivity<ToolViewBinding>() {
    override fun initViews() {
        toolView.ivBack.setOnClickListener(ActivityClickListener(this))

        val loadingDialog = ProxyModeHelper.showLoadingDialog(this)


        // lifecycleScope cancels this coroutine when the activity is destroyed. Dispatchers.IO
        // keeps the lookup off the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            // IpLookupCoroutine is invoked as a function and is handed the launching
            // CoroutineScope.
            IpLookupCoroutine(this@IpActivity, loadingDialog)(this)
        }
    }


    fun setHighlightedText(textView: TextView, fullText: String, highlightText: String) {
        val spannable = SpannableString(fullText)

        // Only the first match is colored. If highlightText is empty, indexOf returns 0, so the
        // span covers 0..0 and nothing visible is colored.
        val startIndex = fullText.indexOf(highlightText)
        val endIndex = startIndex + highlightText.length
        val color = Color.parseColor("#EFB109")

        spannable.setSpan(
            ForegroundColorSpan(color),
            startIndex,
            endIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        textView.text = spannable
    }

    override fun createBinding(): ToolViewBinding = ToolViewBinding.inflate(layoutInflater)

    override fun initData() {

        applyStatusBarPadding(toolView.layoutBar)
        TaichiManager.logEventByName("box_ip_page")

        // Each row begins as its label with an empty value, so the highlight call below adds only
        // a zero-length span.
        val loc = getString(R.string.ip_add).format("")
        setHighlightedText(toolView.tvLoc, loc, "")

        val country = getString(R.string.ip_country).format("")
        setHighlightedText(toolView.tvCountry, country, "")

        val city = getString(R.string.ip_city).format("")
        setHighlightedText(toolView.tvCity, city, "")
    }
}
