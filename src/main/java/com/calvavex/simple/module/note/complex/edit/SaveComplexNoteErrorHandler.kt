/*
 * Puts a failed save's throwable text into a message, passes it to a.c and returns false.
 */
package com.calvavex.simple.module.note.complex.edit

import t.a.a

object SaveComplexNoteErrorHandler {
    fun logSaveComplexNoteError(throwable: Throwable) = a.c("Save Complex Note Error: $throwable").run { false }
}
