/*
 * Keeps the background of the wrapped edit text free of color filters, clearing them after every
 * drawable state change and after each error update.
 */
package com.calvavex.simple.module.clientinsurance.editinsurance.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputLayout
import com.calvavex.simple.util.extentions.clearBackgroundColorFilter

class SimpleTextInputLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TextInputLayout(context, attrs, defStyleAttr) {
  /**
   * The super call runs first, so any tint it applies is cleared afterwards.
   */
  override fun drawableStateChanged() {
    super.drawableStateChanged()
    editText?.clearBackgroundColorFilter()
  }

  override fun setError(errorText: CharSequence?) {
    super.setError(errorText)

    // Clears the color filter that the error state puts on the edit text's background
    editText?.clearBackgroundColorFilter()
  }
}
