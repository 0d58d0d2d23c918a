// Stand-in for the Shadowsocks core library: the service states, in the order the real ones have.
package com.github.shadowsocks.bg

object BaseService {
    enum class State { Idle, Connecting, Connected, Stopping, Stopped }
}
