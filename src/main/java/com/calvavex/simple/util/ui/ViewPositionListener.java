/*
 * Callback that reports a view together with an int position.
 */
package com.calvavex.simple.util.ui;

import android.view.View;

public interface ViewPositionListener {
  void onPositionChanged(View view, int pos);
}
