/*
 * Edit text that keeps an error flag and merges the custom state_error into its drawable state, so
 * state-based backgrounds can show errors. Any text change resets the flag through a TextWatcher.
 */
package com.calvavex.simple.module.clientform.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatEditText

import com.calvavex.simple.R

/**
 * [AppCompatEditText] that reflects errors in its drawable state and clears them on text change.
 */
class ClientFormEditText : AppCompatEditText {

    /**
     * Read by onCreateDrawableState, so every change must be followed by refreshDrawableState.
     */
    private var hasError: Boolean = false

    companion object {
        @JvmField
        val ERROR_STATE_SET = intArrayOf(R.attr.state_error)
    }

    constructor(context: Context) : this(context, null, 0) {
        installErrorResetListener()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        installErrorResetListener()
    }

    constructor(context: Context, attrs: AttributeSet?, attrDefStyle: Int) :
        super(context, attrs, attrDefStyle) {
        installErrorResetListener()
    }

    /**
     * Does not call super, so this overload changes only the drawable state and shows no platform
     * error popup.
     */
    override fun setError(error: CharSequence?) {
        this.hasError = error != null
        refreshDrawableState()
    }

    /**
     * Unlike the one-argument overload, this also passes the error and icon to the platform.
     */
    override fun setError(error: CharSequence?, icon: Drawable) {
        this.hasError = error != null
        super.setError(error, icon)
        refreshDrawableState()
    }

    private fun installErrorResetListener() {
        this.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Resolves to the one-argument overload, which clears the flag without calling
                // super.
                setError(null)
            }
        })
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Reserves one extra slot so that mergeDrawableStates has room to append the error state.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (hasError) {
            View.mergeDrawableStates(drawableState, ERROR_STATE_SET)
        }
        return drawableState
    }
}
