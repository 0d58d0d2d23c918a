/*
 * Shows the privacy policy in an in-page WebView under a padded top bar, and the back view uses
 * the shared ActivityClickListener.
 */
package com.example.smoothtools.activity

import android.webkit.WebViewClient
import com.example.smoothtools.tools.applyStatusBarPadding
import app.ads.BaseToolActivity
import databinding.PrivacyToolViewBinding
import app.listeners.ActivityClickListener

class PrivacyActivity : BaseToolActivity<PrivacyToolViewBinding>() {
    override fun initViews() {
        toolView.run {
            ivBack.setOnClickListener(ActivityClickListener(this@PrivacyActivity))

        }
    }

    override fun createBinding(): PrivacyToolViewBinding = PrivacyToolViewBinding.inflate(layoutInflater)

    override fun initData() {
        toolView.run {
            applyStatusBarPadding(layoutBar)
            // Assigning a WebViewClient keeps navigation from the loaded page inside this WebView
            // instead of handing it to an external browser.
            web.webViewClient= WebViewClient()
            web.loadUrl("https://docs.google.com/document/d/PRIVACY_POLICY_DOCUMENT_ID/edit?usp=sharing")
        }
    }
}
