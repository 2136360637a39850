/*
 * Shows the given string resource as a long Snackbar anchored to the given view; res must be a
 * string resource id.
 */
package com.calvavex.simple.util.ui

import android.content.Context
import android.view.View
import com.google.android.material.snackbar.Snackbar

class SnackbarMessenger(private val context: Context) : ViewPositionListener {

  override fun onPositionChanged(view: View, res: Int) {
    Snackbar.make(view, context.getString(res), Snackbar.LENGTH_LONG)
      .show()
  }
}
