package app.ixvitor

import a5.a_2
import a5.j_2
import app.ads.ToolPrefs
import com.example.smoothtools.bean.TapInstance

class ShowCallback(
    val onFinished: () -> Unit,
    val pool: TapAdPool,
    val instance: TapInstance
) : j_2() {

    /**
     * Together with d(), these counters feed TapConfigLoader.isLimitReached.
     */
    override fun a() {
        ToolPrefs.ccLimit = ToolPrefs.ccLimit + 1
    }

    /**
     * Both dismissal and failure call onFinished, so the caller always continues.
     */
    override fun b() {
        onFinished()
    }

    override fun c(error: a_2) {
        pool.tapPos.posName
        instance.tapId
        onFinished()
    }

    override fun d() {
        ToolPrefs.ssLimit = ToolPrefs.ssLimit + 1
        pool.tapPos.posName
        instance.tapId
    }
}
