// Stand-in for the Shadowsocks core library: a tunnel "device" that only moves through its states.
package com.github.shadowsocks

import android.app.Application
import com.github.shadowsocks.aidl.ShadowsocksConnection
import com.github.shadowsocks.database.ProfileManager
import kotlin.reflect.KClass

object Core {
    private var profileId = 0L

    val currentProfile: ProfileManager.ExpandedProfile?
        get() = ProfileManager.getProfile(profileId)?.let { ProfileManager.ExpandedProfile(it) }

    /**
     * Does nothing, while the library's Core sets up the app and its service here.
     */
    fun init(app: Application, configureClass: KClass<out Any>) {
    }

    fun switchProfile(id: Long) {
        profileId = id
    }

    fun startService() = ShadowsocksConnection.device.start(currentProfile?.main)

    fun stopService() = ShadowsocksConnection.device.stop()
}
