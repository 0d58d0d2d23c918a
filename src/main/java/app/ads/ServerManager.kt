/*
 * Keeps the shared in-memory server list and rebuilds it from a JSON response. parseServers reads
 * the "oris" array inside the "ss" object, caches the raw text in ToolPrefs when that object
 * exists, and flattens every deploy, node and address into one ActionItem per address. The rebuilt
 * list always starts with a checked "Faster server" entry. When nothing parses, three fixed
 * servers follow that entry instead.
 */
package app.ads

import com.example.smoothtools.bean.ActionItem
import org.json.JSONArray
import org.json.JSONObject

object ServerManager {
    @JvmField
    val servers = ArrayList<ActionItem>()

    val serverNames = ArrayList<String>()

    /**
     * Throws NoSuchElementException if no entry is checked, for example before parseServers has
     * filled the list.
     */
    fun getCheckedServer(): ActionItem {
        return servers.first { it.checked }
    }

    /**
     * Replaces every case-insensitive match of target; text with no match comes back unchanged.
     */
    fun replaceIfContains(text: String, target: String, replacement: String): String {
        return if (text.contains(target, ignoreCase = true)) text.replace(target, replacement, true) else text
    }

    fun parseServers(content: String) {
        var deploys = JSONArray()
        // Empty content skips parsing and leaves deploys empty, which leads to the fixed server
        // list.
        if (content.isNotEmpty()) {
            runCatching {
                val config = JSONObject(content)
                // Without an "ss" object the block exits early, so deploys stays empty and nothing
                // is cached.
                val ssConfig = config.optJSONObject("ss") ?: return@runCatching
                deploys = ssConfig.optJSONArray("oris") ?: JSONArray()
                // 缓存服务器配置到 SharedPreferences
                with(ToolPrefs) {
                    editor.putString("serverContent", content)
                    editor.commit()
                }
            }.getOrElse {
                // Malformed JSON also ends with an empty array.
                deploys = JSONArray()
            }
        }
        val parsedServers = mutableListOf<ActionItem>()
        // A failure partway, such as a node missing "uis" or "lo", stops the loops but keeps the
        // items already added.
        kotlin.runCatching {
            val deployRange = 0 until deploys.length()
            for (deployIndex in deployRange) {
                val deployItem = deploys.getJSONObject(deployIndex)
                val country: JSONObject? = deployItem.optJSONObject("yys")
                var countryName = ""
                var countryCode = ""
                // A missing "yys" object labels every server of that deploy "unknown" for both
                // name and code.
                if (country == null) {
                    countryName = "unknown"
                    countryCode = "unknown"
                } else {
                    countryName = country.optString("ynm", "unknown")
                    countryCode = country.optString("ync", "unknown")
                }
                val nodes = deployItem.optJSONArray("mksq")
                if (nodes == null) {
                    continue
                }
                // Deploys with no nodes, and nodes with no addresses, add nothing.
                if (!(nodes.length() >= 1)) {
                    continue
                }
                val nodeRange = 0 until nodes.length()
                for (nodeIndex in nodeRange) {
                    val node = nodes.getJSONObject(nodeIndex)
                    val protocol = node.getString("uis")
                    val cityName = node.getString("lo")
                    val addresses = node.optJSONArray("as")
                    if (addresses == null) {
                        continue
                    }
                    if (!(addresses.length() >= 1)) {
                        continue
                    }
                    val addressRange = 0 until addresses.length()
                    // Example: one node with two addresses yields two items that share country,
                    // city and protocol and differ only in host.
                    for (addressIndex in addressRange) {
                        val ip = addresses.getString(addressIndex)
                        parsedServers.add(
                            ActionItem(countryName, cityName, parentCode = countryCode, host = ip, childId = protocol)
                        )
                    }
                }
            }
        }

        // With nothing parsed, the list becomes the checked entry plus three fixed servers, so it
        // is never left empty.
        if (parsedServers.isEmpty()) {
            servers.clear()
            servers.add(ActionItem(checked = true, parent = "Faster server"))
            servers.add(ActionItem(checked = false, child = "New York", parent = "United States", parentCode = "US", host = "203.0.113.10", childId = "12"))
            servers.add(ActionItem(checked = false, child = "London", parent = "United Kingdom", parentCode = "GB", host = "203.0.113.20", childId = "8"))
            servers.add(ActionItem(checked = false, child = "Vancouver", parent = "Canada", parentCode = "CA", host = "203.0.113.30", childId = "80"))
            return
        }
        // The list is cleared and refilled in place, so code holding the servers reference sees
        // the new entries.
        servers.clear()
        servers.add(ActionItem(checked = true, parent = "Faster server"))
        servers.addAll(parsedServers)
    }
}
