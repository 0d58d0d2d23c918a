/*
 * Queues the launch requests for the server list, the country code and the ad config, all at once.
 * They answer on the main thread in whatever order they finish. A failed country code request
 * triggers nothing further.
 */
package app.ads

//初始化
class ToolServerInitAction {

  fun init() {
    //上次是否有获取到us
    if (ToolPrefs.prefs.getString("usCode", "").orEmpty().isNotEmpty()) {
      // With a saved usCode the server list is fetched at once, and again after a new code
      // arrives.
      ConfigFetcher.retryCount += 1
      val connUrl = BaseHttpUtils.buildUrl("loders/svls/tl/low")
      BaseHttpUtils.get(url = connUrl, onSuccess = ServerListUpdater, onError = RetryLoadAction)
    }

    //us
    val usUrl = BaseHttpUtils.buildUrl("loders/plury/f/ppi")
    BaseHttpUtils.get(url = usUrl, onSuccess = UsCodeSaver{
      ConfigFetcher.retryCount += 1
      val connUrl = BaseHttpUtils.buildUrl("loders/svls/tl/low")
      BaseHttpUtils.get(url = connUrl, onSuccess = ServerListUpdater, onError = RetryLoadAction)
    })

    //config
    val configUrl = BaseHttpUtils.buildUrl("loders/plury/wtb/dv")
    // Config is requested independently of the other calls and has no error handler.
    BaseHttpUtils.get(url = configUrl, onSuccess = SsConfigSaver)

  }
}
