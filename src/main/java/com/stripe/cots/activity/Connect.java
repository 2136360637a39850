/*
 * Click listener that passes each click, with the clicked view, to a static handler on the
 * ContactlessPaymentFragment it holds.
 */
package com.stripe.cots.activity;

import android.view.View;

final class Connect implements View.OnClickListener {
   private final ContactlessPaymentFragment fragment;

   public Connect(ContactlessPaymentFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      ContactlessPaymentFragment.Build(this.fragment, view);
   }
}
