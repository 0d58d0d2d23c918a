/*
 * Holds one server entry read by Gson. Annotated properties map to the "tool_*" JSON keys, and the
 * others keep their own names. Because every parameter has a default, keys missing from the JSON
 * keep these defaults.
 */
package com.example.smoothtools.bean

import com.google.gson.annotations.SerializedName

data class ActionItem(
    @SerializedName("tool_parent")
    val parent: String = "Faster server",
    @SerializedName("tool_child")
    val child: String? = "",
    @SerializedName("tool_ence")
    var ence: String = "chacha20-ietf-poly1305",
    @SerializedName("tool_port")
    var port: Int = 806,
    @SerializedName("tool_pass")
    var pass: String = "YOUR_PASSWORD",
    @SerializedName("tool_host")
    var host: String = "",
    val parentCode: String = "",
    val childId: String = "",
    var checked: Boolean = false,
    var isVVV: Boolean = false,
    var userName: String = "",
)
