/*
 * Tracks whether the app is in the foreground by counting started activities, and reacts after it
 * has stayed in the background for three seconds. The inner callbacks class updates three shared
 * fields: startedCount, delayJob and delayElapsed. When the count drops to zero, a main-thread
 * coroutine waits three seconds, sets delayElapsed and finishes BoxActivity and AdActivity. The
 * next activity start cancels that job. If the delay had already run, it also opens BoxActivity.
 */
package app.ads

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import com.example.smoothtools.activity.BoxActivity
import com.google.android.gms.ads.AdActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AppLifeHelper {
  /**
   * Goes up on each start and down on each stop, so zero or below means no activity is visible.
   */
  var startedCount = 0

  var delayJob: Job? = null
  var delayElapsed = false

  inner class ToolsActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityStarted(activity: Activity) {
      // Cancelling before anything else means a return within three seconds stops the pending job.
      // For example, a stop at 0 s and a start at 2 s leave delayElapsed false, so nothing is
      // finished or opened.
      delayJob?.cancel()

      startedCount++

      // 在后台超过延时后回到前台时，跳转到 BoxActivity
      if (delayElapsed) {
        // 取存活的 Activity 作为启动上下文，没有时用 Application
        val context: Context = if (AppUtils.isAppForeground()) {
          // Uses the first alive activity in the list, or the Application if none is alive.
          ActivityUtils.getActivityList().firstOrNull { ActivityUtils.isActivityAlive(it) } ?: Utils.getApp()
        } else {
          Utils.getApp()
        }
        val intent = Intent()
        intent.component = ComponentName(context.packageName, BoxActivity::class.java.name)
        // If no activity resolves for the component, it only logs and opens nothing.
        if (Utils.getApp().packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size <= 0) {
          Log.e("ActivityUtils", "intent is unavailable")
        } else {
          if (context !is Activity) {
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
          }
          context.startActivity(intent)
        }
      }

      // 无论是否跳转，都重置状态
      delayElapsed = false
    }

    override fun onActivityStopped(activity: Activity) {
      startedCount--

      // 当程序进入后台时
      if (startedCount <= 0) {
        // Each stop that brings the count to zero or below replaces delayJob with a new countdown.
        delayJob = GlobalScope.launch(Dispatchers.Main) {
          // 等待3秒钟
          delay(3000)
          // Written on the main thread, as onActivityStarted reads it, so a start cancels it in time.
          delayElapsed = true
          // 3秒后关闭 BoxActivity 和 AdActivity
          ActivityUtils.finishActivity(BoxActivity::class.java)
          ActivityUtils.finishActivity(AdActivity::class.java)
        }
      }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
  }
}
