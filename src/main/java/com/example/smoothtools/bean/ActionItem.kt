package com.example.smoothtools.bean

import n9.b_2

/**
 * Every property has a default, so this can be built with no arguments; child alone is nullable.
 */
data class ActionItem(
    @b_2("tool_parent")
    val parent: String = "Faster server",
    @b_2("tool_child")
    val child: String? = "",
    @b_2("tool_ence")
    var ence: String = "chacha20-ietf-poly1305",
    @b_2("tool_port")
    var port: Int = 806,
    @b_2("tool_pass")
    var pass: String = "YOUR_PASSWORD",
    @b_2("tool_host")
    var host: String = "",
    val parentCode: String = "",
    val childId: String = "",
    var checked: Boolean = false,
    var isVVV: Boolean = false,
    var userName: String = "",
)
