/*
 * Forwards each change in which window insets the app can control to the activity's native handler
 * via TuiActivity.applyInsets, passing the controller and the inset-type mask through unchanged.
 */
package com.selrifen.securepin;

import android.view.WindowInsetsController;

final class InsetsChangedListener implements WindowInsetsController.OnControllableInsetsChangedListener {

    private final TuiActivity activity;

    public InsetsChangedListener(TuiActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.WindowInsetsController.OnControllableInsetsChangedListener
    public final void onControllableInsetsChanged(WindowInsetsController windowInsetsController, int i) {
        TuiActivity.applyInsets(this.activity, windowInsetsController, i);
    }
}
