/*
 * Holds an optional list of TapOne ad settings for each placement name in TapPos.
 */
package com.example.smoothtools.bean

data class TapEntity(
    val tap_start: List<TapOne>? = null,
    val tap_tool: List<TapOne>?=null,
    val tap_select: List<TapOne>?=null,
    val tap_computer: List<TapOne>?=null,
    val tap_complete: List<TapOne>?=null,
)
