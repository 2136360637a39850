package com.calvavex.simple.module.noteedit

import android.app.Instrumentation
import android.view.KeyEvent
import android.view.View

class PoundKeyClickListener(private val instrumentation: Instrumentation) : View.OnClickListener {
  override fun onClick(view: View) {
      // A synchronous key injection is not allowed on the main thread, so it runs on a new thread.
      Thread {
          instrumentation.sendKeyDownUpSync(KeyEvent.KEYCODE_POUND)
      }.start()
  }
}
