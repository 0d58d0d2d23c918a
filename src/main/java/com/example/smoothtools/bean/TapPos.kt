/*
 * Lists the ad placements; each posName equals the matching field name in TapEntity.
 */
package com.example.smoothtools.bean

enum class TapPos(val posName : String){
    TAP_START("tap_start"),
    TAP_TOOL("tap_tool"),
    TAP_SELECT("tap_select"),
    TAP_COMPUTER("tap_computer"),
    TAP_COMPLETE("tap_complete"),
}
