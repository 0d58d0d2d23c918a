/*
 * Runs a ten-second 0-to-100 progress animation through AccountViewModel while it starts
 * TapConfigLoader pool requests, and it ignores back presses. Three LiveData values of the view
 * model each feed their own BoxActivityObserver, told apart by index 0, 1 or 2. animateProgress
 * lets a caller cut the remaining run short, and onDestroy cancels any running animation. Once per
 * calendar day it also resets stored counters in ToolPrefs.
 */
package com.example.smoothtools.activity

import app.account.AccountViewModel
import app.ads.BaseToolActivity
import app.ads.TaichiManager
import app.ads.ToolPrefs
import androidx.activity.viewModels
import com.example.smoothtools.tools.applyStatusBarPadding
import com.example.smoothtools.tools.computerTapPending
import com.example.smoothtools.tools.tapPending
import com.smoothtools.fastspeed.databinding.ActivityBoxBinding
import app.listeners.BoxActivityObserver
import app.listeners.BoxStateCallback
import app.listeners.BoxLoadingCallbackSecond
import app.listeners.ShowBoxDialogCallback
import app.ixvitor.TapConfigLoader
import java.text.SimpleDateFormat
import java.util.Date

class BoxActivity : BaseToolActivity<ActivityBoxBinding>() {

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    val viewModel: AccountViewModel by viewModels()

    override fun initViews() {
        // Index 0 marks errorCode, which animateProgress also uses to push progress values.
        viewModel.errorCode.observe(this, BoxActivityObserver(this, 0))
        viewModel.loadingState.observe(this, BoxActivityObserver(this, 1))
        viewModel.successState.observe(this, BoxActivityObserver(this, 2))
    }

    override fun onBackPressed() {
        // 禁用返回按钮
    }

    // 封装进度动画逻辑
    fun animateProgress(callback: () -> Unit) {
        // 取消任何正在进行的动画
        viewModel.cancelAnimation()

        // The remaining duration is 10 ms per missing percent: from progress 40, (100 − 40) × 10 =
        // 600 ms to reach 100.
        val duration = (100 - toolView.boxProgress.progress) * 10L
        viewModel.startAnimation(
            toolView.boxProgress.progress,
            100,
            duration,
            onAnimUpdate = { progress ->
                viewModel.errorCode.value = progress
            },
            onAnimEnd = callback
        )
    }

    override fun onDestroy() {
        viewModel.cancelAnimation()
        super.onDestroy()
    }

    override fun createBinding(): ActivityBoxBinding {
        return ActivityBoxBinding.inflate(layoutInflater)
    }

    override fun initData() {
        applyStatusBarPadding(null)

        viewModel.startAnimation(
            0,
            100,
            10_000,
            onAnimUpdate = BoxStateCallback(this),
            onAnimEnd = BoxLoadingCallbackSecond(this)
        )
        computerTapPending = true
        tapPending = true

        // startPool is requested with a callback, while the other three pools are only loaded.
        TapConfigLoader.startPool.request(ShowBoxDialogCallback(this))

        TapConfigLoader.toolPool.loadPool()
        TapConfigLoader.completePool.loadPool()
        TapConfigLoader.computerPool.loadPool()
        TaichiManager.logEventByName("open")

        // 获取当前日期
        val currentDate = SimpleDateFormat("yyyy-MM-dd").format(Date())
        // 获取保存的日期
        val savedDate = ToolPrefs.prefs.getString("asUpdateLimit", "") ?: ""
        // 如果保存的日期与当前日期不同，则重置数据
        if (currentDate != savedDate) {
            // The yyyy-MM-dd string uses the device's default time zone, so the reset runs on the
            // first open of each local day, and an empty stored value also triggers it. Each
            // commit() writes synchronously, so the date is saved only after the counter is reset.
            ToolPrefs.editor.putString("taichiPercentFloat", "0")
            ToolPrefs.editor.commit()
            ToolPrefs.editor.putString("asUpdateLimit", currentDate)
            ToolPrefs.editor.commit()
            ToolPrefs.ssLimit = 0
            ToolPrefs.ccLimit = 0
        }
    }


}
