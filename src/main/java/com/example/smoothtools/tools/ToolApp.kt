/*
 * Startup for the application: stores the instance in toolsApp, then sets each process up
 * differently. Every process except the main one gets its own WebView data directory suffix, and
 * every process runs Core.init. Only the main process goes on to billing, lifecycle callbacks, the
 * ads SDK, remote config, loading the saved or default ad config, and background server and upload
 * work.
 */
package com.example.smoothtools.tools

import android.app.Application
import android.os.Build
import android.webkit.WebView
import app.ads.AppLifeHelper
import app.ads.BillingSetup
import app.ads.BillingStateListener
import app.ads.RemoteConfigActivator
import app.ads.ServerManager
import app.ads.ToolPrefs
import app.ads.ToolServerInitAction
import app.ads.UploadInitializer
import app.ixvitor.TapConfigLoader
import com.example.smoothtools.activity.ComputerActivity
import com.github.shadowsocks.Core
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import com.blankj.utilcode.util.ProcessUtils

class ToolApp : Application() {

    override fun onCreate() {
        super.onCreate()
        toolsApp = this

        // Android does not allow two processes to share one WebView data directory, so each
        // process other than the main one gets its own suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = Application.getProcessName()
            if ("com.smoothtools.fastspeed" != processName) { // Separate WebView data directory for other processes
                WebView.setDataDirectorySuffix(processName)
            }
        }

        Core.init(this, ComputerActivity::class)
        // Application.getProcessName exists only from API 28, so older versions use ProcessUtils
        // instead.
        val name = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Application.getProcessName()
        } else {
            ProcessUtils.getCurrentProcessName()
        }
        if ("com.smoothtools.fastspeed" != name) return
        BillingSetup.billingClient.startConnection(BillingStateListener())
        ToolPrefs.launchTimeInit()
        val activityLifecycleCallBack = AppLifeHelper()
        registerActivityLifecycleCallbacks(activityLifecycleCallBack.ToolsActivityLifecycleCallbacks())
        MobileAds.setRequestConfiguration(
            RequestConfiguration.Builder().setTestDeviceIds(
                listOf(
                    "YOUR_TEST_DEVICE_ID_1",
                    "YOUR_TEST_DEVICE_ID_2"
                )
            ).build()
        )
        MobileAds.initialize(this)

        FirebaseApp.initializeApp(this)
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        // fetchAndActivate returns at once, so its listener runs after the saved config below has
        // already been applied.
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(RemoteConfigActivator(firebaseRemoteConfig, 0))

        // A missing or empty "asContent" means no config has been saved, so the defaults are
        // loaded.
        if ((ToolPrefs.prefs.getString("asContent", "") ?: "").isEmpty()) {
            TapConfigLoader.loadDefaults()
        } else {
            // Load previously saved config
            val configContent = ToolPrefs.prefs.getString("asContent", "") ?: ""
            if (configContent.isNotEmpty()) {
                // Any exception, such as malformed JSON, falls back to loadDefaults. optInt gives
                // 0 for missing limits. A missing "function" object returns early, after the
                // limits are set but without applying or saving anything.
                runCatching {
                    val newJson = JSONObject(configContent)
                    TapConfigLoader.computerLimit = newJson.optInt("computers")
                    TapConfigLoader.computationLimit = newJson.optInt("computation")
                    val newFunJson = newJson.optJSONObject("function") ?: return@runCatching
                    TapConfigLoader.applyConfig(newFunJson.toString()) //apply saved config
                    // The parsed JSON is serialized again and written back under the same key with
                    // a synchronous commit.
                    val result = newJson.toString()
                    ToolPrefs.editor.putString("asContent", result)
                    ToolPrefs.editor.commit()
                }.onFailure {
                    // Fall back to the default config if the saved one can't be read
                    TapConfigLoader.loadDefaults()
                }
            }
        }
        GlobalScope.launch(Dispatchers.IO) { UploadInitializer().run() }

        // The server list is reset to two fixed entries before parseServers handles the saved
        // "serverContent", which may be empty.
        val serverNames = ServerManager.serverNames
        serverNames.clear()
        serverNames.add("United States")
        serverNames.add("Canada")
        val serverContent = ToolPrefs.prefs.getString("serverContent", "")
        ServerManager.parseServers(serverContent ?: "")

        GlobalScope.launch(Dispatchers.IO) { ToolServerInitAction().init() }
    }


    companion object {
        const val DEFAULT_VALUE = 0
    }
}
