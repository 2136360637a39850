/*
 * Sends one POST with a string body as soon as an AnalyticsPoster is constructed, to the URL
 * returned by c_2.e(). The constructor takes a process-wide Volley queue from the companion, which
 * creates it from the application context on first use. It then enqueues a PostBodyRequest that
 * sends the string as UTF-8 bytes. The success and error callbacks both go to companion handlers
 * that do nothing.
 */
package app.upload

import android.content.Context
import app.logging.AnalyticsUtil
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.jalvafen.api.analytics.c_2
import org.json.JSONObject
import java.io.UnsupportedEncodingException

class AnalyticsPoster(requestBody: String, context: Context) {
    /**
     * JsonObjectRequest is given a null JSON body, so this subclass overrides getBody to supply
     * the stored string instead.
     */
    private class PostBodyRequest(
        val requestBody: String,
        url: String?,
        listener: Response.Listener<JSONObject>,
        errorListener: Response.ErrorListener
    ) : JsonObjectRequest(
        // request method 1: POST
        1, url, null,
        listener, errorListener
    ) {
        /**
         * If UTF-8 is reported unsupported, the exception is logged and null is returned, so the
         * request goes out without a body.
         */
        override fun getBody(): ByteArray? {
            return try {
                requestBody.toByteArray(charset("utf-8"))
            } catch (uee: UnsupportedEncodingException) {
                val tag: String = PostBodyRequest::class.java.simpleName
                AnalyticsUtil.logException(tag, uee)
                null
            }
        }
    }

    companion object {
        private var sharedQueue: RequestQueue? = null

        /**
         * Synchronized so that concurrent first posts share one queue; the queue is built from
         * applicationContext, not from the context that was passed in.
         */
        @Synchronized
        private fun queueFor(context: Context): RequestQueue {
            return sharedQueue ?: Volley.newRequestQueue(context.applicationContext).also { sharedQueue = it }
        }

        fun handleResponse(result: JSONObject) {
            // The response is not used.
        }

        /**
         * Called on any network error
         *
         * @param e VolleyError
         * @see VolleyError
         */
        fun handleError(e: VolleyError) {
        }
    }

    init {
        val collectionSession = c_2
        // Nothing is sent when c_2.e() returns null or the body is empty; the URL itself is read
        // by a second call to e().
        if (collectionSession.e() != null && requestBody.length != 0) {
            val requestQueue: RequestQueue = queueFor(context)
            val postBodyRequest = PostBodyRequest(
                requestBody,
                collectionSession.e(),
                Response.Listener { result -> handleResponse(result) },
                Response.ErrorListener { e -> handleError(e) })
            requestQueue.add(postBodyRequest)
        }
    }
}
