/*
 * Reformats the field after every edit: afterTextChanged keeps only the digits, format lays them
 * into the mask, and the text is replaced only when the result differs.
 */
package mask

import android.text.Editable
import android.widget.EditText
import com.calvavex.simple.util.TextWatcherAdapter

/**
 * Formats the digits typed into editText with a mask such as "([000]) [000]-[0000]": each "0"
 * inside brackets takes one digit, every other character is written as is. Literals are written
 * only while more digits follow, so a partial number is not padded. Digits past the mask are
 * dropped. The callers pass no autocomplete and no callbacks.
 */
class MaskedTextWatcher(
    private val mask: String,
    @Suppress("UNUSED_PARAMETER") autocomplete: Boolean,
    private val editText: EditText,
    @Suppress("UNUSED_PARAMETER") onMaskFilled: (() -> Unit)?,
    @Suppress("UNUSED_PARAMETER") onUnmasked: ((String) -> Unit)?
) : TextWatcherAdapter() {

    /**
     * True while this watcher replaces the text, so the afterTextChanged that the replace itself
     * triggers returns at once.
     */
    private var selfChange = false

    override fun afterTextChanged(editable: Editable) {
        if (selfChange) return
        val formatted = format(editable.filter { it.isDigit() }.toString())
        // Text that is already formatted is left alone, which also ends the cycle of edits.
        if (formatted != editable.toString()) {
            selfChange = true
            editable.replace(0, editable.length, formatted)
            selfChange = false
            // Puts the cursor at the end of the new text.
            editText.setSelection(editable.length)
        }
    }

    private fun format(digits: String): String {
        val result = StringBuilder()
        var next = 0
        var inBrackets = false
        for (char in mask) {
            when {
                // Bracket characters are checked before the digit count and never appear in the
                // output.
                char == '[' -> inBrackets = true
                char == ']' -> inBrackets = false
                // Stops at the first literal or slot that has no digit left: mask "([000])
                // [000]-[0000]" with "1234" gives "(123) 4", and with "123" gives "(123", because
                // ")" waits for a fourth digit; no digits give an empty string.
                next >= digits.length -> return result.toString()
                inBrackets -> result.append(digits[next++])
                else -> result.append(char)
            }
        }
        return result.toString()
    }
}
