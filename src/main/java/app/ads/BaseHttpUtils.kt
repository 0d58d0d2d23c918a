/*
 * Sends GET, POST and PUT requests through one shared OkHttp client and adds the stored token
 * header unless told not to. Every outcome is relayed to the main looper, so callers can touch
 * views. Callers build addresses with buildUrl, then call get, postJson or submitJson, and all
 * three end in send.
 */
package app.ads

import android.os.Handler
import android.os.Looper
import com.example.smoothtools.tools.toolsApp
import com.smoothtools.fastspeed.R
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

/**
 * The backend API client. Every answer comes back on the main thread: the body to onSuccess, or
 * the HTTP code to onError, or -999 when no answer came.
 */
object BaseHttpUtils {
    private val client = OkHttpClient()
    private val mainHandler = Handler(Looper.getMainLooper())

    /** The API's base URL: the api_url setting, unless something points it elsewhere. */
    var apiUrl: String? = null

    /**
     * The pieces are joined with no separator, so the base must end in a slash and path must carry
     * no query. For example, path "loders/svls/tl/low" gives the base, then
     * "loders/svls/tl/low?app=", then the package name.
     */
    fun buildUrl(path: String): String =
        (apiUrl ?: toolsApp.getString(R.string.api_url)) + path + "?app=" + toolsApp.packageName

    /** sendToken false leaves the account token off a request that needs none. */
    fun get(sendToken: Boolean = true, url: String, onSuccess: (String) -> Unit, onError: (Int) -> Unit = {}) =
        send(Request.Builder().url(url).get(), sendToken, onSuccess, onError)

    fun postJson(url: String, json: JSONObject, onSuccess: (String) -> Unit, onError: (Int) -> Unit) =
        send(Request.Builder().url(url).post(json.toString().toRequestBody(JSON)), true, onSuccess, onError)

    fun submitJson(url: String, json: JSONObject, onSuccess: (String) -> Unit, onError: (Int) -> Unit) =
        send(Request.Builder().url(url).put(json.toString().toRequestBody(JSON)), true, onSuccess, onError)

    private val JSON = "application/json".toMediaType()

    private fun send(builder: Request.Builder, sendToken: Boolean, onSuccess: (String) -> Unit, onError: (Int) -> Unit) {
        if (sendToken) builder.header("token", ToolPrefs.token)
        client.newCall(builder.build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                mainHandler.post { onError(-999) }
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is read and the response closed on OkHttp's thread. Only the code,
                // which is still readable after closing, crosses to the main thread.
                val body = response.use { it.body?.string() }
                mainHandler.post {
                    // A 2xx answer with a body goes to onSuccess. Any other code, for example 404
                    // or 500, goes to onError with that code.
                    if (response.isSuccessful && body != null) onSuccess(body) else onError(response.code)
                }
            }
        })
    }
}
