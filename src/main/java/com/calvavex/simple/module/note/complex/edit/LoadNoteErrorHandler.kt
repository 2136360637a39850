/*
 * Puts a note load failure's message and cause into text, passes it to a.c and returns false.
 */
package com.calvavex.simple.module.note.complex.edit

import t.a.a

object LoadNoteErrorHandler {
    fun logLoadNoteError(throwable: Throwable) = a.c("loadNote error: ${throwable.message}: ${throwable.cause}").run { false }
}
