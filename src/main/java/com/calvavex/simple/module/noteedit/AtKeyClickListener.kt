/*
 * Types an at sign into the focused window each time the attached view is clicked.
 */
package com.calvavex.simple.module.noteedit

import android.app.Instrumentation
import android.view.KeyEvent
import android.view.View

class AtKeyClickListener(private val instrumentation: Instrumentation) : View.OnClickListener {
  override fun onClick(view: View) {
    // The key is sent from a new thread because synchronous instrumentation calls cannot run on
    // the main thread.
    Thread(Runnable {
      instrumentation.sendKeyDownUpSync(KeyEvent.KEYCODE_AT)
    }).start()
  }
}
