/*
 * Contract for response types that can produce a single user-facing error message.
 */
package com.calvavex.simple.response

interface ErrorStringProvider {
    fun getErrorString():String
}
