/*
 * Puts a load failure's message and cause into text, passes it to a.c and returns false.
 */
package com.calvavex.simple.module.note.complex.edit

import t.a.a

object ComplexNoteLoadErrorHandler {
    fun logLoadComplexNoteError(throwable: Throwable) = a.c("loadComplexNote error: ${throwable.message}: ${throwable.cause}").run { false }
}
