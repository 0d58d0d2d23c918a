package app.http

import org.json.JSONObject

/** One HTTP answer: its JSON body, or the error that stopped it. */
class HttpResponse(val json: JSONObject?, val error: Exception? = null)
