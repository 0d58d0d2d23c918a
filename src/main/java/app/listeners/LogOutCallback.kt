/*
 * Logs the user out: it blanks the stored user and tokens and zeroes the VIP time in ToolPrefs,
 * opens the login screen, then finishes the settings screen and this password-update screen.
 */
package app.listeners

import android.content.Intent
import com.blankj.utilcode.util.ActivityUtils
import com.example.smoothtools.activity.LogInActivity
import com.example.smoothtools.activity.SetActivity
import com.example.smoothtools.activity.UpdatePasswordActivity
import app.ads.ToolPrefs

class LogOutCallback(private val activity: UpdatePasswordActivity) : Function0<Unit> {
    override fun invoke() {
        ToolPrefs.let {
            // Clear the stored user, VIP time and tokens
            it.editor.putString("user", "")
            // Each commit writes synchronously, so the cleared values are saved before the login
            // screen starts.
            it.editor.commit()
            it.editor.putLong("vipTime", 0L)
            it.editor.commit()
            it.editor.putString("token", "")
            it.editor.commit()
            it.editor.putString("reToken", "")
            it.editor.commit()

            val intent = Intent(activity, LogInActivity::class.java)
            activity.startActivity(intent)
            ActivityUtils.finishActivity(SetActivity::class.java)
            activity.finish()
        }
    }
}
