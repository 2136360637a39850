/*
 * Lets callers watch an EditText with one lambda or one override instead of writing all three
 * TextWatcher callbacks.
 */
package com.calvavex.simple.util

import android.text.Editable
import android.text.TextWatcher

/**
 * A TextWatcher that only reacts after the text changed: subclasses override afterTextChanged, or
 * callers pass what to do.
 */
open class TextWatcherAdapter(private val onAfterTextChanged: (Editable) -> Unit = {}) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit

    // With the default empty lambda and no override, the watcher does nothing.
    override fun afterTextChanged(editable: Editable) = onAfterTextChanged(editable)
}
