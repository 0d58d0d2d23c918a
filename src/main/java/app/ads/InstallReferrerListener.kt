/*
 * Handles the result of an install referrer connection. On code 0 it stores the referrer details
 * as JSON under "iContent". If "isUpload" is not yet set, it then builds an event with
 * uploadConfig, adds the build ID, user agent, campaign tag and the package's install and update
 * times, merges in the stored referrer fields, and posts it with an UploadFlagSetter. The client
 * connection is ended after every setup result.
 */
package app.ads

import android.os.Build
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.example.smoothtools.tools.logMessage
import org.json.JSONObject

class InstallReferrerListener(val client: InstallReferrerClient, val uploadConfig: AdTracker) : InstallReferrerStateListener {
    override fun onInstallReferrerSetupFinished(p0: Int) {
        // Only code 0 is handled; any other code goes straight to endConnection with nothing
        // stored or posted.
        when (p0) {
            0 -> {
                "xxxxx".logMessage()
                val response = client.installReferrer
                val referrerDetails = response
                val json = JSONObject()
                json.put("hermosa", referrerDetails.installReferrer)
                json.put("stearate", referrerDetails.installVersion)
                json.put("madeline", referrerDetails.referrerClickTimestampSeconds)
                json.put("skylight", referrerDetails.installBeginTimestampSeconds)
                json.put("malden", referrerDetails.referrerClickTimestampServerSeconds)
                json.put("filbert", referrerDetails.installBeginTimestampServerSeconds)
                json.put("ambush", referrerDetails.googlePlayInstantParam)
                val result =  json.toString()
                ToolPrefs.editor.putString("iContent", result)
                ToolPrefs.editor.commit()

                val pref = ToolPrefs.prefs
                if (!pref.getBoolean("isUpload", false)) {
                    ToolPrefs.editor.putBoolean("isFirst", true)
                    ToolPrefs.editor.commit()
                    // When this reads back empty, the four timestamp keys are set to 0 instead of
                    // being merged.
                    val itemInfo = pref.getString("iContent", "") ?: ""
                    val jsonObject = uploadConfig.buildEventJson(ToolPrefs.iTime)
                    jsonObject.put("alfredo", "decatur")
                    jsonObject.put("jingle", "build/" + Build.ID)
                    jsonObject.put("whiten", AdTracker.userAgent)
                    jsonObject.put("scuba", AdTracker.campaignTag)
                    val packageInfo = AdTracker.getAppPackageInfo()
                    val firstInstallTime = packageInfo.firstInstallTime
                    jsonObject.put("fizeau", firstInstallTime)
                    jsonObject.put("stay", packageInfo.lastUpdateTime)
                    if (itemInfo.isNotEmpty()) {
                        // Each key of the stored referrer JSON overwrites a same-named key in the
                        // event; a parse failure is swallowed by runCatching and the event is
                        // posted without those fields.
                        runCatching {
                            val itemInfo = JSONObject(itemInfo)
                            val iterator = itemInfo.keys()
                            while (iterator.hasNext()) {
                                val key = iterator.next()
                                jsonObject.put(key, itemInfo.get(key))
                            }
                        }
                    } else {
                        jsonObject.put("madeline", 0)
                        jsonObject.put("skylight", 0)
                        jsonObject.put("malden", 0)
                        jsonObject.put("filbert", 0)
                    }
                    uploadConfig.postJson(jsonObject, ToolPrefs.iTime, UploadFlagSetter(itemInfo))
                }
            }
        }
        // Runs for every response code, so the connection is closed whether or not anything was
        // stored.
        client.endConnection()
    }


    /**
     * Disconnection is ignored; nothing is retried.
     */
    override fun onInstallReferrerServiceDisconnected() {
    }
}
