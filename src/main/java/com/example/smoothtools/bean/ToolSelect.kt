/*
 * Pairs one ActionItem with a list of ActionItems and a mutable open flag.
 */
package com.example.smoothtools.bean

data class ToolSelect(
    var isOpen:Boolean = false,
    val data: ActionItem,
    val list:List<ActionItem>
)
