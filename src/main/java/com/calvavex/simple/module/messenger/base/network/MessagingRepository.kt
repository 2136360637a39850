/*
 * Turns a failed messaging HTTP call into a ConversationInactiveException for the user, or
 * rethrows the original error. handleError parses the JSON error body and takes the meta entries
 * of the error whose id is "base". It sorts them by action into settings, enable and inactive
 * messages plus clinician first names, then builds one title and message from them. Every path
 * ends in a throw, so callers never get a normal return.
 */
package com.calvavex.simple.module.messenger.base.network

import com.google.gson.Gson
import com.calvavex.simple.R
import com.calvavex.simple.module.messenger.conversation.usecase.exceptions.ConversationInactiveException
import com.calvavex.simple.util.stringprovider.StringResources
import retrofit2.HttpException

class MessagingRepository(
    private val stringProvider: StringResources,
    private val gson: Gson
) : ErrorHandler {

    override fun handleError(throwable: Throwable, isSinglePractice: Boolean, allowAsk: Boolean) {
        // Only HTTP errors that carry a body are parsed; anything else is rethrown unchanged.
        if (throwable is HttpException && throwable.response()?.errorBody() != null) {
            val errorResponse = gson.fromJson(throwable.response()?.errorBody()?.string(), MessagingErrorResponse::class.java)

            var enableMessage = ""
            var inactiveMessage = ""
            var settingsMessage = ""
            val enableRequiredNames = mutableListOf<String>()
            val settingsRequiredNames = mutableListOf<String>()
            // For each action the last meta's message wins, while first names keep piling up;
            // actions other than these cases are ignored.
            errorResponse.errors?.find { errorObject -> errorObject.id == "base" }?.meta?.forEach { meta ->
                when (meta.action) {
                    "Settings", "Send email" -> {
                        meta.meta?.get(CLINICIAN_FIRST_NAME)?.let { settingsRequiredNames.add(it) }
                        settingsMessage = meta.message ?: ""
                    }
                    "Enable" -> {
                        meta.meta?.get(CLINICIAN_FIRST_NAME)?.let { enableRequiredNames.add(it) }
                        enableMessage = meta.message ?: ""
                    }
                    null -> inactiveMessage = meta.message ?: ""
                }
            }
            // distinct keeps first-seen order, so a clinician listed twice appears once in the
            // joined text.
            val uniqueEnableNames = enableRequiredNames.distinct().toMutableList()
            val uniqueSettingsNames = settingsRequiredNames.distinct().toMutableList()

            // An inactive notice wins only with several practices; with a single practice it falls
            // through to the name checks.
            if (inactiveMessage.isNotEmpty() && !isSinglePractice) {
                throw ConversationInactiveException(
                    stringProvider.formatStrings(R.string.messaging_update_portal),
                    inactiveMessage,
                    emptyList()
                )
            } else if (uniqueSettingsNames.isNotEmpty() || uniqueEnableNames.isNotEmpty()) {
                // filter names that are in both settings and enable
                val title = if (isSinglePractice) R.string.messaging_update_portal_couple else R.string.messaging_update_portal
                var message = if (uniqueSettingsNames.isNotEmpty()) {
                    if (isSinglePractice) "${uniqueSettingsNames.joinToString(" & ")}: $settingsMessage"
                    else settingsMessage
                } else ""

                // Example with a single practice: settings names [Ann] and enable names [Ann, Bo]
                // give "Ann: <settings text>" then a newline and "Bo: <enable text>", because Ann
                // is already on the settings line.
                uniqueEnableNames.filterNot { name -> uniqueSettingsNames.contains(name) }.takeIf { it.isNotEmpty() }?.let {
                    if (message.isNotEmpty()) message += "\n"
                    message += if (isSinglePractice) "${it.joinToString(" & ")}: $enableMessage" else enableMessage
                }

                throw ConversationInactiveException(
                    stringProvider.formatStrings(title),
                    message,
                    uniqueSettingsNames + uniqueEnableNames
                )
            } else if (settingsMessage.isNotEmpty()) {
                // Reached when a settings message arrived but no first names came with it.
                val title = stringProvider.formatStrings(R.string.messaging_not_enabled)
                val message = stringProvider.formatStrings(
                    if (allowAsk) R.string.messaging_not_enabled_description
                    else R.string.messaging_not_enabled_description_ask
                )
                throw ConversationInactiveException(title, message, emptyList())
            } else {
                throw throwable
            }
        } else {
            throw throwable
        }
    }

    companion object {
        private const val CLINICIAN_FIRST_NAME = "first_name"
    }
}
