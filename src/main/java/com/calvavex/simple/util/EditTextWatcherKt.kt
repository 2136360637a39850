/*
 * After each edit, deletes a surrogate or other-symbol character from the text, but only one found
 * at the last position.
 */
package com.calvavex.simple.util

import android.text.Editable

class EditTextWatcherKt : TextWatcherAdapter() {
    override fun afterTextChanged(editable: Editable) {
        editable.let { textEditable ->
            (0 until textEditable.toString().length).forEach { i ->
                val type: Byte = Character.getType(textEditable[i]).toByte()
                if (type == Character.SURROGATE.toByte() || type == Character.OTHER_SYMBOL.toByte()) {
                    // Holds only at the last index, e.g. i 3 of length 4.
                    if (textEditable.length - 1 < i + 1) textEditable.replace(i, i + 1, "")
                }
            }
        }
    }
}
