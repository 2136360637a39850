package com.calvavex.simple.util.ui

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText
import com.calvavex.simple.R

/**
 * Custom TextInputEditText view that allows to set a context action listener
 *
 * This view listens for the paste action and notifies it contextActionListener
 */
class ContextMenuAwareTextInputEditText
@JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = R.attr.editTextStyle
) : TextInputEditText(context, attrs, defStyleAttr) {

  private var contextActionListener: ContextActionListener? = null

  override fun onTextContextMenuItem(id: Int): Boolean {
    // The superclass handles the action first, so pasted text is already in the field when onPaste
    // fires. Its result is returned unchanged.
    val consumed: Boolean = super.onTextContextMenuItem(id)
    when (id) {
      android.R.id.paste -> contextActionListener?.onPaste()
    }
    return consumed
  }

  // Only one listener is held; a later call replaces the earlier one.
  fun setContextActionListener(listener: ContextActionListener) {
    contextActionListener = listener
  }

  interface ContextActionListener {
    fun onPaste()
  }
}
