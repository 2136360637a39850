package com.calvavex.simple.model.realm

import io.realm.RealmList
import io.realm.RealmObject

open class BillingInfo : RealmObject() {

    var balance: Balance? = null
    var defaultPaymentMethod: String? = null
    var paymentMethods: RealmList<String> = RealmList()
    var creditCards: RealmList<CreditCardInfo> = RealmList()

    // A preferredCardId of -1 selects the default card; falls back to the first card
    fun getFistActiveCard(preferredCardId: Int): CreditCardInfo? {
        // With no matching card this returns the first card, or null if the list is empty.
        return creditCards.firstOrNull { if (preferredCardId != -1) it.externalId == preferredCardId else it.defaultCard } ?: creditCards.firstOrNull()
    }
}
