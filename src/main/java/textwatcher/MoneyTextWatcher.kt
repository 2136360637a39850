package textwatcher

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Keeps the "$" sign in front of an amount typed into editText.
 */
class MoneyTextWatcher(private val editText: EditText) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(editable: Editable) {
        if (editable.isNotEmpty() && !editable.startsWith("$")) {
            editText.removeTextChangedListener(this)
            editable.insert(0, "$")
            editText.addTextChangedListener(this)
        }
    }
}
