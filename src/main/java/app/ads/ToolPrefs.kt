/*
 * Wraps one private SharedPreferences file, with typed getters for stored values and setters that
 * commit each write synchronously. A single shared editor is reused here and by other code such as
 * ServerManager and TaichiManager, which put values and commit through it.
 */
package app.ads

import android.content.Context
import android.content.SharedPreferences
import com.example.smoothtools.tools.toolsApp

object ToolPrefs {
    @JvmField val instance: ToolPrefs? = null

    @JvmField
    val prefs: SharedPreferences =
        toolsApp.getSharedPreferences("uuuu", Context.MODE_PRIVATE)
    @JvmField
    var editor: SharedPreferences.Editor = prefs.edit()

    val selectModel: Int
        get() = prefs.getInt("selectModel", 1).toInt()

    var ccLimit: Int
        get() = prefs.getInt("ccLimit", 0).toInt()
        set(value) {
            editor.putInt("ccLimit", value)
            editor.commit()
        }

    var ssLimit: Int
        get() = prefs.getInt("ssLimit", 0).toInt()
        set(value) {
            editor.putInt("ssLimit", value)
            editor.commit()
        }

    val token: String
        get() = prefs.getString("token", "")?: ""

    val iTime: Long
        get() = prefs.getLong("iTime", 0L)

    /** Stores the first launch time once; later launches keep it. */
    fun launchTimeInit() {
        // Writes only while the stored value is 0, which is also the default for a missing key.
        if (iTime == 0L) {
            editor.putLong("iTime", System.currentTimeMillis())
            editor.commit()
        }
    }
}
