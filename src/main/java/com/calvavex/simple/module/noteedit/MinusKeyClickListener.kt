/*
 * Sends a minus key press with shift held each time the attached view is clicked.
 */
package com.calvavex.simple.module.noteedit

import android.app.Instrumentation
import android.view.KeyEvent
import android.view.View

class MinusKeyClickListener(private val instrumentation: Instrumentation) : View.OnClickListener {
  override fun onClick(view: View) {
    Thread(Runnable {
      // Builds a single key-down event with the shift meta state and sends it from a new thread,
      // because synchronous instrumentation calls cannot run on the main thread.
      instrumentation.sendKeySync(KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MINUS, 0, KeyEvent.META_SHIFT_ON))
    }).start()
  }
}
