/*
 * Posts a plain notification titled with the app name and showing the given text, after making
 * sure its channel exists on Android 8 and later. Each call takes a new id, so notices pile up
 * instead of replacing each other.
 */
package app.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.example.smoothtools.tools.toolsApp
import com.smoothtools.fastspeed.R

/** Posts the app's notifications, one each, on its own channel. */
object ToolNotifier {
    private const val CHANNEL = "tool"
    private var nextId = 1

    fun showNotification(info: String) {
        val manager = toolsApp.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Re-creating an existing channel keeps its user settings, so this can run on every
            // call.
            manager.createNotificationChannel(NotificationChannel(CHANNEL, toolsApp.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT))
        }
        val notification = NotificationCompat.Builder(toolsApp, CHANNEL)
            .setSmallIcon(R.mipmap.ic_faster)
            .setContentTitle(toolsApp.getString(R.string.app_name))
            .setContentText(info)
            .build()
        manager.notify(nextId++, notification)
    }
}
