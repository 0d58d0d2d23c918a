/*
 * Checks every 200 ms until the computer screen reports a resumed state. It then starts
 * CompleteActivity, using the screen's activity property as the Intent context.
 */
package app.listeners

import android.content.Intent
import com.example.smoothtools.activity.CompleteActivity
import com.example.smoothtools.activity.ComputerActivity
import kotlinx.coroutines.delay

suspend fun ToolWaitCoroutine(activity: ComputerActivity) {
    val view = activity

    while (!view.isResumedState) {
        delay(200)
    }

    val context = view.activity
    view.startActivity(Intent(context, CompleteActivity::class.java))
}
