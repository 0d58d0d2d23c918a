/*
 * Holds the settings of one configured ad entry, as read by PalmBean.
 */
package com.example.smoothtools.bean

data class TapOne(
    val tapFrom: String,
    val tapId: String,
    val tapType: String,
    val tapHeight: String,
    val crews: Int,
)
