/*
 * Click listener that passes each click, with the clicked view, to a static handler on the
 * SimulatedContactlessPaymentActivity it holds.
 */
package com.stripe.cots.simulator;

import android.view.View;

final class Build implements View.OnClickListener {
   private final SimulatedContactlessPaymentActivity activity;

   public Build(SimulatedContactlessPaymentActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      SimulatedContactlessPaymentActivity.Build(this.activity, view);
   }
}
