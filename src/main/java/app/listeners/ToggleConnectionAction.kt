/*
 * Toggles the VPN from the computer screen, picking one of two engines by
 * ProxyModeHelper.currentMode(). In mode 1, a live connection stops the shadowsocks Core service.
 * Otherwise a profile is built from the checked server, saved, switched to and started. In any
 * other mode, a live connection disconnects the activity's vpnService. Otherwise an OpenVPN config
 * template from assets is filled with the checked server's values and started, and the tool mode
 * is set to closed if that fails.
 */
package app.listeners

import app.ads.ProxyModeHelper
import app.ads.ServerManager
import com.example.smoothtools.activity.ComputerActivity
import com.example.smoothtools.bean.ToolMode
import com.example.smoothtools.tools.isVpnConnected
import com.example.smoothtools.tools.logMessage
import com.example.smoothtools.tools.toolsApp
import com.github.shadowsocks.Core
import com.github.shadowsocks.database.ProfileManager
import com.smoothtools.fastspeed.R
import java.io.BufferedReader
import java.io.InputStreamReader

class ToggleConnectionAction(private val activity: ComputerActivity) : () -> Unit {

    override fun invoke() {
        val activity = activity
        // Only mode 1 takes the shadowsocks path; every other mode value takes the OpenVPN branch.
        if (ProxyModeHelper.currentMode() == 1) {
            //运行模式为 shadow
            if (isVpnConnected()) {
                Core.stopService()
            } else {
                val defaultServer = ServerManager.getCheckedServer()
                // The profile is saved with updateProfile before switchProfile and startService,
                // so the fields set here are stored before the service moves to this profile's id.
                val profileManager = ProfileManager.createProfile().apply {
                    name = toolsApp.getString(R.string.app_name)
                    parent = defaultServer.parent
                    host = defaultServer.host
                    password = defaultServer.pass
                    remotePort = defaultServer.port
                    method = defaultServer.ence
                }
                ProfileManager.updateProfile(profileManager)
                Core.switchProfile(profileManager.id)
                Core.startService()
                val connectInfo = defaultServer.toString()
                "connectInfo: $connectInfo"
            }
        } else {
            //运行模式为openVpn
            if (isVpnConnected()) {
                activity.vpnService?.disconnect()
            } else {
                // Called only from onFailure below; it sets the view model's tool mode back to
                // TOOL_CLOSE.
                var showErrorInfoToUser = { activity.viewModel.toolMode.setValue(ToolMode.TOOL_CLOSE) }
                // When vpnService is null nothing is connected and the error callback does not run
                // either.
                activity.vpnService?.let { api ->
                    val selectedServer = ServerManager.getCheckedServer()
                    "connect ${selectedServer.host} ${selectedServer.parent}-${selectedServer.child} ${selectedServer.parentCode}".logMessage(
                        "ipTest"
                    )
                    ProxyModeHelper.manualHost = selectedServer.host

                    // Any failure while opening or reading the template, or inside startVPN, ends up in
                    // onFailure.
                    runCatching {
                        val inputStream = toolsApp.assets.open("fast_vpnbox.ovpn")
                        val bufferedReader = BufferedReader(InputStreamReader(inputStream))
                        val stringBuilder = StringBuilder()
                        var line: String?
                        while (bufferedReader.readLine().also { line = it } != null) {
                            // The tcp check ignores case, and the comment below says which
                            // protocol each mode keeps.
                            line = if ((line ?: "").contains("tcp", ignoreCase = true)) {
                                ServerManager.replaceIfContains(
                                    line ?: "",
                                    "tcp",
                                    if (ProxyModeHelper.currentMode() == 2) "tcp" else "udp"
                                ) // 模式为 2 时保留 tcp，否则换成 udp
                            } else line

                            // 用所选服务器的参数替换配置模板中的占位值
                            line = ServerManager.replaceIfContains(line!!, "203.0.113.10", selectedServer.host)
                            line = ServerManager.replaceIfContains(line, "443", selectedServer.port.toString())
                            line = ServerManager.replaceIfContains(line, "AES-256-GCM", selectedServer.ence.toString())
                            line = ServerManager.replaceIfContains(line, "wronguser", selectedServer.userName)
                            line = ServerManager.replaceIfContains(line, "wrongpassword", selectedServer.pass)
                            // Each rebuilt line gets a newline appended, so the config has the
                            // same line count as the template.
                            stringBuilder.append(line)
                            stringBuilder.append("\n")
                        }
                        bufferedReader.close()
                        inputStream.close()
                        // The fully substituted template is handed over as a single string.
                        api.startVPN(stringBuilder.toString())
                    }.onFailure { e ->
                        showErrorInfoToUser()
                        "xxx ${e.message}".logMessage("xxxxxxxxx")
                    }
                }
            }
        }
    }
}
