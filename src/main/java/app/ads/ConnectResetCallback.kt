/*
 * Adapts an integer callback: it ignores the code and passes the connect_reset string on with no
 * ActionItem.
 */
package app.ads

import com.example.smoothtools.bean.ActionItem
import com.example.smoothtools.tools.toolsApp
import com.smoothtools.fastspeed.R

class ConnectResetCallback(
  val callback: (String, ActionItem?) -> Unit
) : (Int) -> Unit  {
  override fun invoke(code: Int) {
    val message = toolsApp.getString(R.string.connect_reset)
    callback(message, null)
  }
}
