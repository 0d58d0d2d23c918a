/*
 * Owns one TapAdPool per TapPos, along with the global show caps. applyConfig parses a JSON string
 * whose top-level keys are position names, gives each pool its deposits through storeTaps, and
 * saves the raw string in ToolPrefs. Text that names no position goes to loadDefaults instead.
 * isLimitReached compares the impression and click counters that ShowCallback raises against two
 * caps, and every pool checks it before loading an ad or reporting one as available.
 */
package app.ixvitor

import app.ads.ConfigFetcher
import app.ads.ToolPrefs
import com.example.smoothtools.bean.TapOne
import com.example.smoothtools.bean.TapPos
import org.json.JSONArray
import org.json.JSONObject

object TapConfigLoader {

    /**
     * Fixed singletons. applyConfig routes each position's deposits to the matching field.
     */
    @JvmField val startPool = TapAdPool(TapPos.TAP_START)
    @JvmField val toolPool = TapAdPool(TapPos.TAP_TOOL)
    @JvmField val selectPool = TapAdPool(TapPos.TAP_SELECT)
    @JvmField val computerPool = TapAdPool(TapPos.TAP_COMPUTER)
    @JvmField val completePool = TapAdPool(TapPos.TAP_COMPLETE)

    @JvmField var computerLimit = 30
    @JvmField var computationLimit = 30

    /**
     * True once either counter reaches its cap. With computerLimit 30, the thirtieth impression
     * makes ssLimit 30, and from then on no pool loads or offers ads.
     */
    fun isLimitReached(): Boolean {
        return computerLimit <= ToolPrefs.ssLimit || computationLimit <= ToolPrefs.ccLimit
    }

    fun applyConfig(json: String) {
        // The JSON is parsed only if it contains at least one posName. Otherwise defaults are
        // loaded.
        val matched = TapPos.entries.firstOrNull { json.contains(it.posName) }
        // The test is a plain substring search, so a posName anywhere in the text counts, even
        // inside a value.
        if (matched != null) {
            // If parsing fails partway, pools updated before the error keep their new taps, the
            // string is not saved, and the throwable is swallowed.
            try {
                // Each position is looked up as a top-level object. A missing object or deposits
                // array becomes an empty list, which clears that pool's configs.
                val root = JSONObject(json)
                TapPos.entries.forEach { pos ->
                    val rangeObj = root.optJSONObject(pos.posName)
                    val arr = rangeObj?.optJSONArray("deposits") ?: JSONArray()
                    val taps = parseDeposits(arr)
                    // Any TapPos entry without its own pool here is parsed and then skipped.
                    when (pos) {
                        TapPos.TAP_START -> startPool.storeTaps(taps)
                        TapPos.TAP_TOOL -> toolPool.storeTaps(taps)
                        TapPos.TAP_SELECT -> selectPool.storeTaps(taps)
                        TapPos.TAP_COMPUTER -> computerPool.storeTaps(taps)
                        TapPos.TAP_COMPLETE -> completePool.storeTaps(taps)
                        else -> { }
                    }
                }
                // Saved under asContent only after every position was handled without an error.
                ToolPrefs.editor.putString("asContent", json)
                ToolPrefs.editor.commit()
            } catch (t: Throwable) {
                // the failure is ignored
            }
        } else {
            loadDefaults()
        }
    }

    /**
     * Builds TapOne values in argument order tractor, properties, jacks, participations, crews.
     * Missing strings become empty, and a missing crews becomes 0, the optInt default. optString
     * also turns a number, such as participations 1, into the text "1".
     */
    fun parseDeposits(array: JSONArray): List<TapOne> {
        val result = mutableListOf<TapOne>()
        for (i in 0 until array.length()) {
            // optJSONObject gives null for entries that are not objects, and continue skips them.
            val obj = array.optJSONObject(i) ?: continue
            val one = TapOne(
                obj.optString("tractor") ?: "",
                obj.optString("properties") ?: "",
                obj.optString("jacks") ?: "",
                obj.optString("participations") ?: "",
                obj.optInt("crews")
            )
            result.add(one)
        }
        return result
    }

    /**
     * Builds a fallback config and hands it to ConfigFetcher.parseConfig, not to applyConfig. Its
     * position objects sit under a function key. Each has one deposit with crews 3000, and the
     * type is open, interstitial or native depending on the position.
     */
    fun loadDefaults() {
        val default = "{\n" +
            "    \"computers\":30,\n" +
            "    \"computation\":5,\n" +
            "    \"function\":{\n" +
            "        \"tap_select\":{\n" +
            "            \"deposits\":[\n" +
            "                {\n" +
            "                    \"tractor\":\"admob\",\n" +
            "                    \"participations\":1,\n" +
            "                    \"jacks\":\"interstitial\",\n" +
            "                    \"properties\":\"ca-app-pub-0000000000000000/0000000001\",\n" +
            "                    \"crews\":3000,\n" +
            "                    \"rejections\":30,\n" +
            "                    \"august\":10\n" +
            "                }\n" +
            "            ]\n" +
            "        },\n" +
            "        \"tap_tool\":{\n" +
            "            \"deposits\":[\n" +
            "                {\n" +
            "                    \"tractor\":\"admob\",\n" +
            "                    \"participations\":1,\n" +
            "                    \"jacks\":\"interstitial\",\n" +
            "                    \"properties\":\"ca-app-pub-0000000000000000/0000000001\",\n" +
            "                    \"crews\":3000,\n" +
            "                    \"rejections\":30,\n" +
            "                    \"august\":10\n" +
            "                }\n" +
            "            ]\n" +
            "        },\n" +
            "        \"tap_complete\":{\n" +
            "            \"deposits\":[\n" +
            "                {\n" +
            "                    \"tractor\":\"admob\",\n" +
            "                    \"participations\":1,\n" +
            "                    \"jacks\":\"native\",\n" +
            "                    \"properties\":\"ca-app-pub-0000000000000000/0000000002\",\n" +
            "                    \"crews\":3000,\n" +
            "                    \"rejections\":30,\n" +
            "                    \"august\":10\n" +
            "                }\n" +
            "            ]\n" +
            "        },\n" +
            "        \"tap_computer\":{\n" +
            "            \"deposits\":[\n" +
            "                {\n" +
            "                    \"tractor\":\"admob\",\n" +
            "                    \"participations\":1,\n" +
            "                    \"jacks\":\"native\",\n" +
            "                    \"properties\":\"ca-app-pub-0000000000000000/0000000002\",\n" +
            "                    \"crews\":3000,\n" +
            "                    \"rejections\":30,\n" +
            "                    \"august\":10\n" +
            "                }\n" +
            "            ]\n" +
            "        },\n" +
            "        \"tap_start\":{\n" +
            "            \"deposits\":[\n" +
            "                {\n" +
            "                    \"tractor\":\"admob\",\n" +
            "                    \"participations\":1,\n" +
            "                    \"jacks\":\"open\",\n" +
            "                    \"properties\":\"ca-app-pub-0000000000000000/0000000003\",\n" +
            "                    \"crews\":3000,\n" +
            "                    \"rejections\":30,\n" +
            "                    \"august\":10\n" +
            "                }\n" +
            "            ]\n" +
            "        }\n" +
            "    }\n" +
            "}"
        ConfigFetcher.parseConfig(default)
    }
}
