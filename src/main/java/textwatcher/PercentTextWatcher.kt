/*
 * Rewrites the field so that a single percent sign ends it.
 */
package textwatcher

import android.text.Editable
import android.widget.EditText
import com.calvavex.simple.util.TextWatcherAdapter

/**
 * Keeps a "%" sign after a percentage typed into editText, with the cursor before it.
 */
class PercentTextWatcher(private val editText: EditText) : TextWatcherAdapter() {

    /**
     * An empty field is left empty, so clearing it does not bring back a lone "%".
     */
    override fun afterTextChanged(editable: Editable) {
        if (editable.isNotEmpty() && !editable.endsWith("%")) {
            editText.removeTextChangedListener(this)
            // Every "%" is removed before one is appended, e.g. "5%0" becomes "50%".
            val digits = editable.toString().replace("%", "")
            editable.replace(0, editable.length, "$digits%")
            // Puts the cursor after the last digit, in front of "%", so typing continues before
            // the sign.
            editText.setSelection(digits.length)
            editText.addTextChangedListener(this)
        }
    }
}
