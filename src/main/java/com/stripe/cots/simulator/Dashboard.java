/*
 * Click listener that sends each click and its view to a second static handler on the
 * SimulatedContactlessPaymentActivity it holds.
 */
package com.stripe.cots.simulator;

import android.view.View;

final class Dashboard implements View.OnClickListener {
   private final SimulatedContactlessPaymentActivity activity;

   public Dashboard(SimulatedContactlessPaymentActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      SimulatedContactlessPaymentActivity.Dashboard(this.activity, view);
   }
}
