/*
 * Parsed billing info that can be copied into the Realm BillingInfo model and can give display
 * labels for its payment types.
 */
package com.calvavex.simple.response

import com.google.gson.annotations.SerializedName
import com.calvavex.simple.model.realm.Balance
import com.calvavex.simple.model.realm.BillingInfo
import io.realm.RealmList

class BillingInfoResponse {
    var balance: Balance? = null
    var defaultPaymentMethod: String? = null
    @SerializedName("payment_types")
    var paymentMethods: List<String> = emptyList()
    var creditCards: List<CardResponse> = emptyList()

    fun convertToDomainModel(): BillingInfo {
        val result = BillingInfo()
        result.balance = balance
        result.defaultPaymentMethod = defaultPaymentMethod
        // Both lists are copied into new RealmLists by spreading arrays, and each card goes
        // through its own conversion.
        result.paymentMethods = RealmList(*paymentMethods.toTypedArray())
        result.creditCards = RealmList(*creditCards.map { it.convertToDomainModel() }.toTypedArray())
        return result
    }

    fun paymentMethodTexts(): List<String> {
        // Only "Credit Card" and "Stripe" are relabeled, so ["Stripe", "Cash"] becomes ["Stripe
        // Credit Card", "Cash"].
        return paymentMethods.map {
            when (it) {
                "Credit Card" -> "Manual Credit Card"
                "Stripe" -> "Stripe Credit Card"
                else -> it
            }
        }
    }
}
