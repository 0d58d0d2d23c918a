/*
 * Gathers app-wide helpers backed by ToolPrefs: the selected proxy mode with its icon and label,
 * the host for that mode, an email format check, login and VIP status from stored values, and a
 * loading dialog that cannot be dismissed by touching outside it.
 */
package app.ads

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.example.smoothtools.tools.toolsApp
import com.github.shadowsocks.Core
import com.smoothtools.fastspeed.R
import java.util.regex.Pattern

object ProxyModeHelper {

    var savedMode = ToolPrefs.selectModel  // 初始化时读取一次
    val modeIcons = listOf(R.mipmap.auto_icon, R.mipmap.ss_icon, R.mipmap.tcp_icon, R.mipmap.udp_icon)
    val modeNames = listOf(toolsApp.getString(R.string.auto), toolsApp.getString(R.string.ss), toolsApp.getString(R.string.tcp), toolsApp.getString(R.string.udp))
    /**
     * A stored mode of 0 is reported as 1, so resolveHost treats both like mode 1 and takes the
     * host from Core.currentProfile.
     */
    fun currentMode() = if (ToolPrefs.selectModel == 0) 1 else ToolPrefs.selectModel
    var manualHost = ""

    fun resolveHost(): String = if (currentMode() == 1) {
        Core.currentProfile?.main?.host ?: ""
    } else manualHost

    @JvmStatic
    fun isValidEmail(email: String): Boolean {
        val pattern = "^[a-zA-Z0-9_.-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z0-9]{2,6}$"
        return Pattern.compile(pattern).matcher(email).matches()
    }

    @JvmStatic
    fun isLoggedIn(): Boolean = ToolPrefs.token.isNotEmpty()

    fun isVip(): Boolean {
        // True only while the stored vipTime is later than now; a missing value reads as 0 and
        // counts as not VIP.
        return (ToolPrefs.prefs.getLong("vipTime", 0) - System.currentTimeMillis()) > 0
    }

    @JvmStatic
    fun showLoadingDialog(context: Context): AlertDialog {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null)
        val dialog = AlertDialog.Builder(context).setView(view).create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnKeyListener(BackKeyListener.INSTANCE)
        dialog.show()
        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(0))
            val params = attributes
            // Converts 120 dp to pixels with rounding: at density 2.0 this gives 240.
            params.width = (context.resources.displayMetrics.density * 120f + 0.5f).toInt()
            attributes = params
        }
        return dialog
    }

    fun applyMode(ivIcon: ImageView, tvMode: TextView) {
        val mode = ToolPrefs.selectModel
        // selectModel indexes both lists directly, so it must be 0 to 3.
        ivIcon.setImageResource(modeIcons[mode])
        tvMode.text = modeNames[mode]
    }
}
