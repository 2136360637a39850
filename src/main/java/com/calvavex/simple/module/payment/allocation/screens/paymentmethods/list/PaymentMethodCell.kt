/*
 * Binds one selectable saved-card row. syncWithItem sets every optional part of the shared
 * overview layout on each bind, then fills the title, expiry, default badge and icon from the card
 * info. Selection always goes through the radio button: a row tap checks it, and its checked
 * callback reports the card to the listener.
 */
package com.calvavex.simple.module.payment.allocation.screens.paymentmethods.list

import android.view.View
import app.binding.PaymentMethodOverviewBinding
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.BindingCell
import com.calvavex.simple.module.payment.allocation.formatCardName

class PaymentMethodCell(binding: PaymentMethodOverviewBinding) :
  BindingCell<PaymentMethodOverviewBinding, AvailableCardsCellViewTypes.Card, OnPaymentMethodSelectedListener>(binding) {
  override fun syncWithItem(dataItem: AvailableCardsCellViewTypes.Card) {
    // Each visibility is set on every bind so that a reused view never keeps state from an earlier
    // item.
    binding.paymentSelectionRadioButton.visibility = View.VISIBLE
    binding.paymentOverviewChevron.visibility = View.GONE
    binding.tapToPayGroup.visibility = View.GONE
    binding.chooseDifferentPaymentMethod.visibility = View.GONE
    binding.paymentMethodCustomDataForm.visibility = View.GONE
    binding.paymentMethodTitle.text = formatCardName(dataItem.info.cardLabel, dataItem.info.cardLast4Digits)
    binding.cardExpiration.text = binding.root.context.getString(R.string.expiration_label_format, dataItem.info.cardExpirationDate)
    binding.paymentDefaultLabel.visibility = if (dataItem.info.isDefaultCard) View.VISIBLE else View.GONE
    binding.cardOverviewIcon.setImageResource(dataItem.info.cardIconDrawableRes)
    // The row tap only checks the radio button. A tap on a row that is already checked changes
    // nothing, so it reports nothing.
    binding.root.setOnClickListener {
      binding.paymentSelectionRadioButton.isChecked = true
    }
    // This listener is replaced on each bind so that it captures the current dataItem. Unchecking
    // never reports.
    binding.paymentSelectionRadioButton.setOnCheckedChangeListener { _, isChecked ->
      if (isChecked) {
        listener?.onPaymentMethodSelected(dataItem.info, true)
      }
    }
  }

  /**
   * A change made here also fires the checked listener above, so passing true reports this card as
   * selected.
   */
  fun setChecked(isChecked: Boolean) {
    binding.paymentSelectionRadioButton.isChecked = isChecked
  }
}
