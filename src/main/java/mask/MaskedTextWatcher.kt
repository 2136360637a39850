package mask

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Formats the digits typed into editText with a mask such as "([000]) [000]-[0000]": each "0"
 * inside brackets takes one digit, every other character is written as is. Literals are written
 * only while more digits follow, so a partial number is not padded. Digits past the mask are
 * dropped.
 *
 * @param autocomplete when true, literals that follow the last typed digit are written too
 * @param onMaskFilled called each time every digit slot is filled
 * @param onUnmasked called with the bare digits after each change
 */
class MaskedTextWatcher(
    private val mask: String,
    private val autocomplete: Boolean,
    private val editText: EditText,
    private val onMaskFilled: (() -> Unit)?,
    private val onUnmasked: ((String) -> Unit)?
) : TextWatcher {

    private var selfChange = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(editable: Editable) {
        if (selfChange) return
        val digits = editable.filter { it.isDigit() }.toString()
        val formatted = format(digits)
        if (formatted != editable.toString()) {
            selfChange = true
            editable.replace(0, editable.length, formatted)
            selfChange = false
            editText.setSelection(editable.length)
        }
        onUnmasked?.invoke(digits.take(slotCount()))
        if (digits.length >= slotCount()) {
            onMaskFilled?.invoke()
        }
    }

    private fun slotCount(): Int {
        var inBrackets = false
        var count = 0
        mask.forEach {
            when {
                it == '[' -> inBrackets = true
                it == ']' -> inBrackets = false
                inBrackets -> count++
            }
        }
        return count
    }

    private fun format(digits: String): String {
        val result = StringBuilder()
        var next = 0
        var inBrackets = false
        for (char in mask) {
            when {
                char == '[' -> inBrackets = true
                char == ']' -> inBrackets = false
                inBrackets -> {
                    if (next >= digits.length) return result.toString()
                    result.append(digits[next++])
                }
                else -> {
                    if (next >= digits.length && !(autocomplete && next > 0)) return result.toString()
                    result.append(char)
                }
            }
        }
        return result.toString()
    }
}
