/*
 * Removing the watcher first keeps it from being attached twice.
 */
package com.calvavex.simple.util.extentions

import android.text.TextWatcher
import android.widget.EditText

fun EditText.replaceTextWatcher(textwatcher: TextWatcher) {
    removeTextChangedListener(textwatcher)
    addTextChangedListener(textwatcher)
}
