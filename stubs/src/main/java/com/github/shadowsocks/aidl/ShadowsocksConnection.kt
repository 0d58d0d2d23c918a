// Stand-in for the Shadowsocks core library: the client side of the VPN service. There is no
// tunnel: starting moves the state to Connecting then Connected, stopping to Stopping then Stopped,
// and while connected the app's own traffic counters are reported as rates.
package com.github.shadowsocks.aidl

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Process
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.database.Profile

class ShadowsocksConnection(listenForDeath: Boolean = false) {
    interface Callback {
        fun stateChanged(state: BaseService.State, profileName: String?, msg: String?)
        fun trafficUpdated(profileId: Long, stats: TrafficStats) {}
        fun onServiceConnected(service: IShadowsocksService)
    }

    private var callback: Callback? = null

    fun connect(context: Context, callback: Callback) {
        this.callback = callback
        device.callbacks += callback
        // Posted to the main thread instead of binding to a service as the library does. If
        // disconnect, a newer connect or stop comes first, it never fires.
        device.handler.post { if (this.callback === callback) callback.onServiceConnected(device) }
    }

    fun disconnect(context: Context) {
        callback?.let { device.callbacks -= it }
        callback = null
    }

    fun setBandwidthTimeout(timeout: Long) {
        device.bandwidthTimeout = timeout
    }

    internal class Device : IShadowsocksService {
        val handler = Handler(Looper.getMainLooper())
        val callbacks = LinkedHashSet<Callback>()
        var bandwidthTimeout = 0L
        private var current = BaseService.State.Idle
        private var profile: Profile? = null
        private var rx = 0L
        private var tx = 0L
        override val state get() = current.ordinal

        private fun moveTo(state: BaseService.State) {
            current = state
            callbacks.toList().forEach { it.stateChanged(state, profile?.name, null) }
        }

        fun start(profile: Profile?) {
            this.profile = profile
            handler.post {
                moveTo(BaseService.State.Connecting)
                handler.post {
                    moveTo(BaseService.State.Connected)
                    rx = android.net.TrafficStats.getUidRxBytes(Process.myUid())
                    tx = android.net.TrafficStats.getUidTxBytes(Process.myUid())
                    if (bandwidthTimeout > 0) handler.postDelayed(::report, bandwidthTimeout)
                }
            }
        }

        fun stop() {
            // Clears every pending post on the shared handler. That drops a start still under way,
            // the report loop and any connect's pending onServiceConnected.
            handler.removeCallbacksAndMessages(null)
            handler.post {
                moveTo(BaseService.State.Stopping)
                handler.post { moveTo(BaseService.State.Stopped) }
            }
        }

        private fun report() {
            val nowRx = android.net.TrafficStats.getUidRxBytes(Process.myUid())
            val nowTx = android.net.TrafficStats.getUidTxBytes(Process.myUid())
            // Bytes since the last report, scaled to one second. For example, 30000 bytes over a
            // 500 ms timeout gives 60000. A counter that fell gives 0.
            val stats = TrafficStats(
                ((nowRx - rx) * 1000 / bandwidthTimeout).coerceAtLeast(0),
                ((nowTx - tx) * 1000 / bandwidthTimeout).coerceAtLeast(0),
            )
            rx = nowRx
            tx = nowTx
            callbacks.toList().forEach { it.trafficUpdated(profile?.id ?: 0, stats) }
            handler.postDelayed(::report, bandwidthTimeout)
        }
    }

    companion object {
        internal val device = Device()
    }
}
