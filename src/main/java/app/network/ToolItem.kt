package app.network

/** One entry a server answer announces; info is the text its notification shows. */
class ToolItem(val info: String)
