/*
 * Holds editable text and an optional cursor position; the base gets a null id and required set.
 */
package com.calvavex.simple.module.note.ui.complex.model.adapter

data class NoteSimpleProgressHolder(
        var text: String?,
        var cursorPosition: Int? = null
) : ComplexNoteCellHolder(null, true) {

    // Equality depends on the text only; the cursor position is ignored.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as NoteSimpleProgressHolder

        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        // Null text hashes to 0, matching equals, which treats two null texts as equal.
        return text?.hashCode() ?: 0
    }
}
