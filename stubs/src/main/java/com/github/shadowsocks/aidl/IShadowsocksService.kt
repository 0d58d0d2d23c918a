// Stand-in for the Shadowsocks core library: what a connected client reads from the service.
package com.github.shadowsocks.aidl

interface IShadowsocksService {
    /** The ordinal of the current [com.github.shadowsocks.bg.BaseService.State]. */
    val state: Int
}

/** Bytes a second received and sent while the tunnel is up. */
data class TrafficStats(val rxRate: Long = 0, val txRate: Long = 0)
