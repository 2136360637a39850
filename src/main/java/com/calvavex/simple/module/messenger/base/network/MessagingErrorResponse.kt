/*
 * Gson-mapped model of a messaging error body: a list of errors, each with optional id, title,
 * status and meta entries that hold an action, a handler, a string map and a message. Every field
 * is nullable, so a missing JSON key stays null.
 */
package com.calvavex.simple.module.messenger.base.network

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class MessagingErrorResponse {

    @SerializedName("errors")
    var errors: List<MessagingError>? = null

    @Keep
    class MessagingError {
        @SerializedName("id")
        var id: String? = null

        @SerializedName("title")
        var title: String? = null

        @SerializedName("status")
        var status: String? = null

        @SerializedName("meta")
        var meta: List<Meta>? = null

        @Keep
        class Meta {
            @SerializedName("action")
            var action: String? = null

            @SerializedName("handler")
            var handler: String? = null

            @SerializedName("meta")
            var meta: Map<String, String>? = null

            @SerializedName("message")
            var message: String? = null
        }
    }

    companion object {
        /**
         * These are the expected values of Meta.action, kept as constants so callers compare
         * against the same literal strings.
         */
        const val ACTION_ENABLE_MESSAGING = "Enable"
        const val ACTION_SEND_EMAIL = "Send email"
        const val ACTION_CLIENT_PORTAL = "Settings"
    }
}
