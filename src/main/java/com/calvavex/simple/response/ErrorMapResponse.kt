/*
 * Turns an API error body into one readable message: a top-level error string wins, and otherwise
 * field errors are joined one per line.
 */
package com.calvavex.simple.response

import app.extensions.capitalize

class ErrorMapResponse: ErrorStringProvider {
    var error: String? = null
    var errors: Map<String, *>? = null
    override fun getErrorString(): String {
        error?.let {
            return it
        }

        var errorMsg = ""

        val map = errors
        if (map != null) {
            // A list value adds one line per entry, and values that are neither lists nor strings
            // are skipped. A null or empty map gives an empty string.
            for ((key, value) in map) {
                if (value is List<*>) {
                    for (error in value) {
                        errorMsg += createHumanErrorText(key, error as String)
                    }
                } else if (value is String) {
                    errorMsg += createHumanErrorText(key, value)
                }
            }
        }
        return errorMsg.trim { it <= ' ' }
    }
    private fun createHumanErrorText(errorKey: String, errorValue: String): String {
        // A "base" error omits the field name, so "Card declined." becomes "Card declined."
        // followed by a newline. Other keys come first, with underscores turned into spaces.
        return when(errorKey){
            "base" -> String.format("%s.\n", unDotizeReason(errorValue))
            else -> String.format("%s %s.\n", keyToHumanFormat(errorKey), unDotizeReason(errorValue))
        }
    }
    private fun keyToHumanFormat(text: String): String {
        return text.capitalize().replace("_", " ")
    }
    /**
     * Only one trailing dot is dropped, so the format's own period is not doubled, and blank text
     * is returned unchanged.
     */
    private fun unDotizeReason(reason: String): String {
        var forUseReason = reason
        if (!forUseReason.isBlank() && forUseReason.endsWith(".")) {
            forUseReason = forUseReason.substring(0, forUseReason.length - 1)
        }
        return forUseReason
    }
}
