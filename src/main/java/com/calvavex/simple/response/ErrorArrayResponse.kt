/*
 * Turns an error body holding a mixed errors array into the one message that ErrorStringProvider
 * callers show.
 */
package com.calvavex.simple.response

/**
 * An error body whose "errors" is an array: JSON:API error objects ({"title": ..., "detail": ...})
 * or plain strings. Each error becomes one line, e.g. {"errors": [{"title": "content is empty"}]}
 * yields "content is empty".
 */
class ErrorArrayResponse : ErrorStringProvider {
    var errors: List<Any?>? = null

    override fun getErrorString(): String {
        // A detail wins over a title when both are set. Numbers, nulls and other shapes are
        // dropped, so a null or empty list gives an empty string.
        return errors.orEmpty().mapNotNull { error ->
            when (error) {
                is Map<*, *> -> (error["detail"] ?: error["title"])?.toString()
                is String -> error
                else -> null
            }
        }.joinToString("\n")
    }
}
