package com.calvavex.simple.module.clientform.util

import androidx.annotation.StringRes
import com.calvavex.simple.R
import com.calvavex.simple.module.clientform.model.ClientFormStateManager
import com.calvavex.simple.module.clientform.model.viewstate.ClientFormViewState
import com.calvavex.simple.util.stringprovider.StringResources
import retrofit2.HttpException

/**
 * Interprets create/save failures for the Client Form.
 */
class ClientFormErrorHandler(
    private val stateHolder: ClientFormStateManager,
    private val stringProvider: StringResources,
    private val clientFormValidator: ErrorStringBuilder,
) {

    /** What the screen shows for a failed save. */
    data class ErrorData(
        /** true when the failure was an HTTP error. */
        val isNetworkError: Boolean,
        /** The error text built from the HTTP error body — only meaningful when [isNetworkError] is true. */
        val networkErrorString: String,
        /** Field error descriptions — only meaningful when [isNetworkError] is false. */
        val errors: List<String>,
    )

    /**
     * Converts a create/save failure into [ErrorData]. For HTTP failures the error body is passed to
     * [stateHolder] and to the validator to build the error text. Other failures collect messages
     * for the field errors currently present on [stateHolder].
     */
    fun toErrorData(throwable: Throwable, clientFormViewState: ClientFormViewState): ErrorData {
        return if (throwable is HttpException) {
            // A missing response or body becomes an empty string, which is still passed on.
            val errorBody = throwable.response()?.errorBody()?.string().orEmpty()
            // The state holder gets the body before the text is built, independent of the returned
            // ErrorData.
            stateHolder.fillHttpErrors(errorBody)
            ErrorData(
                isNetworkError = true,
                networkErrorString = clientFormValidator.buildErrorString(
                    errorBody,
                    clientFormViewState.thisType,
                    clientFormViewState.coupleRelationship.first?.relatedClientName,
                ),
                errors = emptyList(),
            )
        } else {
            // The returned errors list is this same instance, so a later call's clear and adds
            // also change an earlier result.
            pendingErrors.clear()
            // The order of these calls fixes the order of the messages.
            addFieldError("first_name", R.string.first_name_cant_be_blank)
            addFieldError("last_name", R.string.last_name_cant_be_blank)
            addFieldError("minor_contacts", R.string.client_minor_no_contacts)
            addFieldError("couple_contacts", R.string.couples_unable_to_create_message)
            addFieldError("couple_billing", R.string.couples_unable_to_create_message_billing)

            ErrorData(
                isNetworkError = false,
                networkErrorString = "",
                errors = pendingErrors,
            )
        }
    }

    /** Field error messages collected by the last non-HTTP failure, in check order. */
    private val pendingErrors = mutableListOf<String>()

    private fun addFieldError(fieldName: String, @StringRes stringId: Int) {
        // Null entries are skipped by the safe call.
        val hasError = stateHolder.clientFormViewState.errors.any { it?.name == fieldName }
        if (hasError) {
            pendingErrors.add("- ${stringProvider.formatStrings(stringId)}")
        }
    }
}
