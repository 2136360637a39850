package com.calvavex.simple.module.note.complex.model.adapter

/**
 * Passes no question id and is always marked required.
 */
data class NoteSimpleProgressHolder(
    var text:String?,
    var cursorPosition:Int? = null
):ComplexNoteCellHolder(null,true){
    // Only the text takes part in equality; the cursor position is ignored.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        other as NoteSimpleProgressHolder

        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        // Null text hashes to 0, consistent with equals treating two null texts as equal.
        return text?.hashCode() ?: 0
    }
}
