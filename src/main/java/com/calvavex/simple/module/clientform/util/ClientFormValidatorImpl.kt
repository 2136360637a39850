/*
 * Turns a JSON error body, whose errors map is keyed by dotted field paths, into a readable
 * multi-line message or into nested ClientFormError values. Both public methods go through
 * parseErrorMap, which yields null for input it cannot use, so they return an empty string or an
 * empty list. buildErrorString writes one line per entry, swaps duplicate-couple codes for their
 * own strings, and relabels related-client paths by client position or as a contact. findErrors
 * turns each key into ClientFormError objects nested to mirror its indexed path.
 */
package com.calvavex.simple.module.clientform.util

import app.extensions.capitalize
import com.google.gson.Gson
import com.calvavex.simple.R
import com.calvavex.simple.module.clientform.model.ClientFormError
import com.calvavex.simple.module.clientform.model.viewstate.ThisType
import com.calvavex.simple.response.ErrorMapResponse
import com.calvavex.simple.util.stringprovider.StringResources

class ClientFormValidatorImpl(private val gson: Gson, private val stringProvider: StringResources) :
        ErrorStringBuilder {

    override fun buildErrorString(
            errorBody: String,
            clientType: ThisType,
            clientName: String?
    ): String {
        return parseErrorMap(errorBody)?.let { errorMap ->
            errorMap.entries.joinToString("\n") {
                val describeKey = describeKey(it.key, clientType)
                // A duplicate-couple message replaces the whole line. Otherwise the key is
                // flattened: "addresses[0].zip" with value ["is invalid"] loses its "[0]." index,
                // becomes "address zip" before the capitalize extension, and then has the
                // bracket-free value "is invalid" appended.
                duplicateCoupleMessage(it, clientName) ?: "-  " +
                                describeKey.replace(Regex("\\[[0-9]{1,3}]\\."), " ")
                                        .replace("emails", "email")
                                        .replace("phones", "phone")
                                        .replace("addresses", "address")
                                        .replace("_", " ")
                        .capitalize() + " " + it.value.toString().replace("[", "").replace("]", "")
            }
        }.orEmpty()
    }

    private fun parseErrorMap(json: String): Map<String, Any>? {
        // Malformed JSON or an empty body gives null, the same as a body without errors.
        return try {
            // A missing errors field gives null, and a non-map value fails the cast and is caught
            // here.
            gson.fromJson(json, ErrorMapResponse::class.java)?.errors as Map<String, Any>?
        } catch (e: Exception) {
            null
        }
    }

    private fun duplicateCoupleMessage(
            entry: Map.Entry<String, Any>,
            clientName: String?
    ): String? {
        return try {
            // A value that is not a list fails the cast and is caught, so the entry falls back to
            // the generic line. When a list holds both codes, the email message wins.
            val value = entry.value as List<String>
            when {
                value.contains("duplicate-couple-email") -> stringProvider.formatStrings(
                        R.string.duplicate_couple_email,
                        clientName ?: stringProvider.formatStrings(R.string.another_client)
                )
                value.contains("duplicate-couple") -> {
                    stringProvider.formatStrings(R.string.duplicate_couple)
                }
                else -> null
            }
        } catch (e: Exception) {
            null
        }
    }

    private fun describeKey(key: String, clientType: ThisType): String {
        // For a COUPLE, "clients[1].related_client.first_name" takes the bracketed 1, adds 1 and
        // gives the client string followed by "2 first_name". Other types put the contact string
        // before "first_name", and only the part after the first separator is used.
        val splitKey = key.split(".related_client.")
        return when {
            splitKey.size <= 1 -> key
            clientType == ThisType.COUPLE -> {
                val index = splitKey[0].substring(
                        splitKey[0].indexOf("[") + 1,
                        splitKey[0].indexOf("]")
                ).toInt() + 1
                "${stringProvider.formatStrings(R.string.client)} $index " + splitKey[1]
            }
            else -> stringProvider.formatStrings(R.string.contact) + " " + splitKey[1]
        }
    }

    /**
     * Parse failures inside parseClientFormError, such as a segment without brackets, are caught
     * here, so one bad key empties the whole result.
     */
    override fun findErrors(errorBody: String): List<ClientFormError> {
        return try {
            val errorMap = parseErrorMap(errorBody)
            errorMap?.keys?.toList().orEmpty().map { parseClientFormError(it) }
        } catch (e: Exception) {
            arrayListOf()
        }
    }

    private fun parseClientFormError(key: String): ClientFormError {
        val splitKey = key.split(".related_client.")
        return when {
            splitKey.size <= 1 -> {
                // For "emails[2].address" the last part "address" is the error, and each earlier
                // part yields a name and index, here "emails" and 2.
                val parameters = key.split(".")
                val error = parameters.last()
                val subErrors = parameters.dropLast(1).map {
                    ClientFormError(
                            name = it.substring(0, it.indexOf("[")),
                            index = it.substring(it.indexOf("[") + 1, it.indexOf("]"))
                                    .toInt(),
                            error = null
                    )
                }
                var rootError = ClientFormError.desc(error)
                if (subErrors.isNotEmpty()) {
                    // Wrapping from the innermost segment outward makes the first path segment the
                    // outermost error: "a[0].b[1].x" gives a[0] containing b[1] containing
                    // ClientFormError.desc("x").
                    subErrors.reversed().forEach {
                        rootError = ClientFormError(
                                name = it.name,
                                index = it.index,
                                error = rootError
                        )
                    }
                }
                rootError
            }
            else -> {
                // For "clients[0].related_client.phones[1].number" the related side is phones
                // index 1 wrapping desc("number"), nested inside clients index 0. Segments between
                // the first and last of the related part are skipped.
                val relatedName = splitKey[1].substring(splitKey[1].lastIndexOf(".") + 1)
                val relatedError = ClientFormError(
                        name = splitKey[1].substring(0, splitKey[1].indexOf("[")),
                        index = splitKey[1].substring(
                                splitKey[1].indexOf("[") + 1,
                                splitKey[1].indexOf("]")
                        )
                                .toInt(),
                        error = ClientFormError.desc(relatedName)
                )
                ClientFormError(
                        name = splitKey[0].substring(0, splitKey[0].indexOf("[")),
                        index = splitKey[0].substring(
                                splitKey[0].indexOf("[") + 1,
                                splitKey[0].indexOf("]")
                        ).toInt(),
                        error = relatedError
                )
            }
        }
    }
}
