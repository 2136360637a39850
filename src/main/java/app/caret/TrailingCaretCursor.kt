package app.caret

import com.redmadrobot.inputmask.model.CaretString

/**
 * Cursor that allows the caret up to and including the caret position, regardless of gravity.
 */
internal class TrailingCaretCursor(text: CaretString) : CaretCursor(text) {

    /**
     * Allowed up to and including the caret position, whatever the caret gravity.
     */
    override fun isCaretAllowed() = caretPosition <= text.caretPosition
}
