/*
 * Wraps an optional list of strings, which defaults to null.
 */
package com.example.smoothtools.bean

data class ToolSmooth(
    val toolSmooth : List<String>? = null
)
