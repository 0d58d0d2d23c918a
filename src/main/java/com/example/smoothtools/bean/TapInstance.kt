/*
 * Pairs a loaded ad object with TapOne-style settings and its load time.
 */
package com.example.smoothtools.bean

data class TapInstance (
    val tap: Any,
    val tapFrom: String,
    val tapId: String,
    val tapType: String,
    val tapHeight: String,
    val crews: Int,
    val loadTime: Long
)
