/*
 * Items the card list can hold: one Card per saved card, plus a single expand row and a single
 * footer, each with an id the adapter uses to choose its view type.
 */
package com.calvavex.simple.module.payment.allocation.screens.paymentmethods.list

import com.calvavex.simple.adapter.base.IdentifiableItem
import com.calvavex.simple.module.payment.allocation.screens.PaymentMethod

sealed class AvailableCardsCellViewTypes : IdentifiableItem {
    class Card(
        val info: PaymentMethod.StripeCard,
        override val id: Int = info.hashCode()
    ) : AvailableCardsCellViewTypes()

    object ExpandSubFooter : AvailableCardsCellViewTypes() {
        override val id: Int = idExpandListSubFooter
    }

    object Footer : AvailableCardsCellViewTypes() {
        override val id: Int = idFooter
    }

    companion object {
        const val idExpandListSubFooter = -2
        const val idFooter = -1
    }
}
