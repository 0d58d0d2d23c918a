/*
 * Pairs each connection state of the tool with its label text.
 */
package com.example.smoothtools.bean

enum class ToolMode(val content:String){
    TOOL_CLOSE("Start"),
    TOOL_ON("Connecting..."),
    TOOL_OFF("Disconnecting..."),
    TOOL_OPEN("Disconnect")
}
