// Stand-in for the Shadowsocks core library: profiles kept in memory.
package com.github.shadowsocks.database

class Profile(var id: Long = 0) {
    var name: String? = null
    var parent: String? = null
    var host = ""
    var password = ""
    var remotePort = 8388
    var method = ""
}

object ProfileManager {
    class ExpandedProfile(val main: Profile)

    private val profiles = HashMap<Long, Profile>()

    /**
     * Ids are the map size plus one, and profiles live only in memory, while the library keeps
     * them in a database.
     */
    fun createProfile(): Profile = Profile(profiles.size + 1L).also { profiles[it.id] = it }

    fun updateProfile(profile: Profile) {
        profiles[profile.id] = profile
    }

    fun getProfile(id: Long): Profile? = profiles[id]
}
