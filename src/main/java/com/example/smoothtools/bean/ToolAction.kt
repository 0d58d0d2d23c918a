/*
 * Wraps an optional list of ActionItem entries, null when absent.
 */
package com.example.smoothtools.bean

data class ToolAction (
    val toolAction: List<ActionItem>? = null
)
