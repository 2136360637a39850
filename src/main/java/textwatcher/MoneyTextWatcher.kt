/*
 * Adds a leading dollar sign to a non-empty field that lacks one.
 */
package textwatcher

import android.text.Editable
import android.widget.EditText
import com.calvavex.simple.util.TextWatcherAdapter

/**
 * Keeps the "$" sign in front of an amount typed into editText.
 */
class MoneyTextWatcher(private val editText: EditText) : TextWatcherAdapter() {

    override fun afterTextChanged(editable: Editable) {
        if (editable.isNotEmpty() && !editable.startsWith("$")) {
            // The watcher is removed during the insert so that the insert does not call it again;
            // an empty field stays empty instead of becoming "$".
            editText.removeTextChangedListener(this)
            editable.insert(0, "$")
            editText.addTextChangedListener(this)
        }
    }
}
