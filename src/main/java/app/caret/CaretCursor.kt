package app.caret

import com.redmadrobot.inputmask.model.CaretString

/**
 * Walks through the characters of a [CaretString], keeping track of the current position
 * relative to the caret.
 */
open class CaretCursor(val text: CaretString, var caretPosition: Int = 0) {

    /**
     * Returns null once every character has been read. Otherwise it returns the character at the
     * current position and advances by one.
     */
    fun nextCharacter() = if (caretPosition >= text.string.length) {
        null
    } else {
        text.string.toCharArray()[caretPosition++]
    }

    fun isBeforeCaret() = caretPosition < text.caretPosition

    open fun isCaretAllowed(): Boolean {
        // BACKWARD gravity allows the caret only before the caret position. FORWARD gravity also
        // allows it at the caret position.
        when (text.caretGravity) {
            is CaretString.CaretGravity.BACKWARD -> if (caretPosition >= text.caretPosition) {
                return false
            }
            is CaretString.CaretGravity.FORWARD -> if (caretPosition > text.caretPosition && (caretPosition != 0 || text.caretPosition != 0)) {
                return false
            }
        }
        return true
    }
}
