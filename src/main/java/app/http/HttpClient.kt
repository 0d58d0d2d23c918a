/*
 * A namespace for the callback interface through which an HttpResponse is delivered.
 */
package app.http

/** The answer side of an HTTP call: who receives the response. */
object HttpClient {
    interface Callback {
        fun onResponse(response: HttpResponse)
    }
}
