package app.ads

import android.content.Context
import android.content.SharedPreferences
import com.example.smoothtools.tools.appContext

object ToolPrefs {
    private val instance: ToolPrefs? = null

    val prefs: SharedPreferences =
        appContext().getSharedPreferences("uuuu", Context.MODE_PRIVATE)
    /**
     * One editor is shared by every writer. commit writes synchronously.
     */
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
}
