/*
 * Drives a screen's tunnel on/off toggle, turning a tap into a pending mode, a timed background
 * request and then a final mode derived from the tunnel service's state reports. toggleTool picks
 * the direction from the current tunnel state and calls startRequest. startRequest runs three
 * child coroutines: a fixed wait, a poll for readiness, and, when connecting, a credential fetch
 * for the checked server. Once they end or ten seconds pass, a main-thread step applies the result
 * and fires connectedEvent. stateChanged later turns TOOL_ON or TOOL_OFF into TOOL_OPEN or
 * TOOL_CLOSE through updateToolState.
 */
package app.account

import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import app.ads.AnimatedValueViewModel
import app.ads.BaseHttpUtils
import app.ads.ConnectResetCallback
import app.ads.ProxyModeHelper
import app.ads.ServerFetchCallback
import app.ads.ServerManager
import app.ads.TaichiManager
import app.ixvitor.TapConfigLoader
import com.example.smoothtools.activity.ComputerActivity
import com.example.smoothtools.bean.ActionItem
import com.example.smoothtools.bean.ToolMode
import com.example.smoothtools.tools.isVpnConnected
import com.example.smoothtools.tools.startTime
import com.example.smoothtools.tools.toolsApp
import com.example.smoothtools.tools.vpnState
import com.github.shadowsocks.aidl.IShadowsocksService
import com.github.shadowsocks.aidl.ShadowsocksConnection
import com.github.shadowsocks.aidl.TrafficStats
import com.github.shadowsocks.bg.BaseService
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

class ComputerVM : AnimatedValueViewModel(), ShadowsocksConnection.Callback {
    val toolMode: MutableLiveData<ToolMode> = MutableLiveData()
    val connectedState: MutableLiveData<Boolean> = MutableLiveData()
    val busyState: MutableLiveData<Boolean> = MutableLiveData()
    val connectedEvent: MutableLiveData<Boolean> = MutableLiveData()
    val trafficStats: MutableLiveData<TrafficStats> = MutableLiveData()
    val connection = ShadowsocksConnection(true)
    /**
     * Holds the coroutine started by startRequest, so that a new request or cancelRequest can
     * cancel it.
     */
    var requestJob: Job? = null
    var loading = false
    companion object {
        /**
         * True only when the tool pool is not loading and the activity is resumed.
         */
        fun isToolReady(vm: ComputerVM, act: ComputerActivity) =
            !TapConfigLoader.toolPool.loading && act.isResumedState
    }

    fun startRequest(context: ComputerActivity, connect: Boolean) {
        // Cancels any earlier request, so only one request job updates the shared results at a
        // time.
        cancelRequest()
        loading = true
        // Both are written by the fetch callback and read in the main-thread step; if the callback
        // never runs, serve stays null and the default message is shown.
        var serve: ActionItem? = null
        var message = "Request error, please try again"
        requestJob = GlobalScope.launch {
            // The main-thread step below runs once all three child jobs finish, or once the
            // 10-second limit cancels those still running.
            withTimeoutOrNull(10000) {
                // Makes the result step wait at least two seconds, even when the other jobs finish
                // sooner.
                val ads = launch {

                    delay(2000)
                }
                val tool = launch {

                    // Wait, while the tunnel still has its old state, until the tool ad is ready or the limit is reached
                    delay(500)
                    // Polls every 500 ms. For a connect, it exits once the tunnel is still down
                    // and the tool is ready; for a disconnect, once the tunnel is still up and
                    // ready; in either direction, once the limit is reached.
                    while (true) {
                        if ((connect && !isVpnConnected() && isToolReady(this@ComputerVM, context))
                            || (!connect && isVpnConnected() && isToolReady(this@ComputerVM, context))
                            || TapConfigLoader.isLimitReached()
                        ) break
                        delay(500)
                    }
                }
                val action = launch {

                    if (connect) {
                        // Uses only the first checked server; with none checked, this job ends at
                        // once and the connect is treated as failed.
                        ServerManager.servers.firstOrNull { it.checked }?.apply {
                            // Suspends until a single onResult call, made by either the success or
                            // the error callback, stores the message and data and resumes with
                            // them.
                            suspendCancellableCoroutine<ActionItem?> { callback ->
                                val onResult: (String, ActionItem?) -> Unit = { msg, data ->
                                    message = msg
                                    serve = data
                                    callback.resume(data)
                                }
                                val onFailure = ConnectResetCallback(onResult)
                                val onResponse = ServerFetchCallback(onResult, host, childId)
                                // The query gains a mode value chosen by whether ProxyModeHelper
                                // reports mode 1, plus the server's childId.
                                BaseHttpUtils.get(
                                    url = BaseHttpUtils.buildUrl("loders/svls/ts/qa") +
                                            "&yierisks=" +
                                            (if (ProxyModeHelper.currentMode() == 1) "wants" else "berview") +
                                            "&reserift=$childId",
                                    onSuccess = onResponse,
                                    onError = onFailure
                                )
                            }
                        }
                    }
                }
            }
            // Reached when all three jobs finish or when withTimeoutOrNull cancels them at 10 s.
            withContext(Dispatchers.Main) {
                cancelRequest()
                if (connect) {
                    // A null serve covers a failed fetch, no checked server and a timeout alike.
                    if (serve == null) {
                        toolMode.value = ToolMode.TOOL_CLOSE
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                        TaichiManager.logEventByName("box_connect_fail")
                    } else {
                        // Copies the fetched address and credentials onto the checked server
                        // before the activity is signalled.
                        ServerManager.servers.firstOrNull { it.checked }?.apply {
                            host = serve!!.host; port = serve!!.port
                            ence = serve!!.ence; pass = serve!!.pass; userName = serve!!.userName
                        }
                        startTime = System.currentTimeMillis()
                        // The mode stays TOOL_ON here; stateChanged sets the final mode.
                        connectedEvent.value = true
                    }
                } else {
                    connectedEvent.value = true
                }
            }
        }
    }

    fun toggleTool(context: ComputerActivity) {
        if (isVpnConnected()) {
            toolMode.value = ToolMode.TOOL_OFF
            startRequest(context, false)
        } else {
            toolMode.value = ToolMode.TOOL_ON
            startRequest(context, true)
        }
    }

    /**
     * connected=false closes the tool; connected=true opens it when state is true, and otherwise
     * shows a failure toast and closes it without setting connectedState.
     */
    fun updateToolState(connected: Boolean, state: Boolean = true) {
        if (!connected) {
            toolMode.value = ToolMode.TOOL_CLOSE
            connectedState.value = true
        } else {
            if (state) {
                toolMode.value = ToolMode.TOOL_OPEN
                connectedState.value = true
                TaichiManager.logEventByName("box_connect_succ")
            } else {
                Toast.makeText(toolsApp, "Connect Failed", Toast.LENGTH_SHORT).show()
                toolMode.value = ToolMode.TOOL_CLOSE
                TaichiManager.logEventByName("box_connect_fail")
            }
        }
    }

    fun cancelRequest() {
        requestJob?.cancel()
        loading = false
    }

    override fun onServiceConnected(service: IShadowsocksService) {
        // Maps the service's integer state to BaseService.State by ordinal; any exception, such as
        // an out-of-range index, falls back to Idle.
        vpnState = try {
            BaseService.State.values()[service.state]
        } catch (_: Exception) {
            BaseService.State.Idle
        }
        toolMode.value = if (isVpnConnected()) ToolMode.TOOL_OPEN else ToolMode.TOOL_CLOSE
    }

    /**
     * Acts only while a toggle is pending. TOOL_ON plus Connected opens the tool, TOOL_ON plus
     * Stopped fails it, and TOOL_OFF plus Stopped closes it; any other pairing only updates
     * vpnState.
     */
    override fun stateChanged(state: BaseService.State, profileName: String?, msg: String?) {
        vpnState = state
        when (toolMode.value) {
            ToolMode.TOOL_ON -> when (vpnState) {
                BaseService.State.Connected -> {
                    updateToolState(true, true)
                }

                BaseService.State.Stopped -> {
                    updateToolState(true, false)
                }

                else -> {}
            }

            ToolMode.TOOL_OFF -> {
                if (vpnState == BaseService.State.Stopped) updateToolState(false, true)
            }

            else -> {}
        }
    }

    override fun trafficUpdated(profileId: Long, stats: TrafficStats) {
        super.trafficUpdated(profileId, stats)
        // postValue is used because, unlike setting value, it may be called from any thread.
        trafficStats.postValue(stats)
    }
}
