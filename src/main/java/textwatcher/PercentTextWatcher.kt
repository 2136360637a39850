package textwatcher

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Keeps a "%" sign after a percentage typed into editText, with the cursor before it.
 */
class PercentTextWatcher(private val editText: EditText) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(editable: Editable) {
        if (editable.isNotEmpty() && !editable.endsWith("%")) {
            editText.removeTextChangedListener(this)
            val digits = editable.toString().replace("%", "")
            editable.replace(0, editable.length, "$digits%")
            editText.setSelection(digits.length)
            editText.addTextChangedListener(this)
        }
    }
}
