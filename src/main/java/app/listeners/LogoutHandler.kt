/*
 * Clears the stored user, vipTime, token and reToken, then opens LogInActivity only when none is
 * already in the back stack. It finishes the calling activity in either case.
 */
package app.listeners

import android.content.Intent
import app.ads.ToolPrefs
import com.example.smoothtools.activity.ChangePasswordActivity
import com.example.smoothtools.activity.LogInActivity

class LogoutHandler(private val activity: ChangePasswordActivity) : () -> Unit {
    override fun invoke() {
        // Empty strings and 0 overwrite the values instead of removing the keys.
        ToolPrefs.editor.putString("user", "")
        ToolPrefs.editor.commit()
        ToolPrefs.editor.putLong("vipTime", 0)
        ToolPrefs.editor.commit()
        ToolPrefs.editor.putString("token", "")
        ToolPrefs.editor.commit()
        ToolPrefs.editor.putString("reToken", "")
        ToolPrefs.editor.commit()

        // Skipping the start when a LogInActivity exists avoids putting a second login screen on
        // the stack.
        if (!com.blankj.utilcode.util.ActivityUtils.isActivityExistsInStack(
                LogInActivity::class.java
            )
        ) {
            activity.startActivity(
                Intent(
                    activity,
                    LogInActivity::class.java
                )
            )
        }

        activity.finish()
    }
}
