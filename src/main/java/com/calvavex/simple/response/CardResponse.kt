/*
 * Gson model of a saved payment card that exposes a brand derived from its text and can be copied
 * into the Realm CreditCardInfo model.
 */
package com.calvavex.simple.response

import com.google.gson.annotations.SerializedName
import com.calvavex.simple.model.CardBrand
import com.calvavex.simple.model.realm.CreditCardInfo

class CardResponse {
    var brand: String? = null
    var clientId: Int = 0
    @SerializedName("is_default")
    var defaultCard: Boolean = false
    var expMonth: Int = 0
    var expYear: Int = 0
    @SerializedName("id")
    var externalId: Int = 0
    /**
     * Gson fills label from either the "label" key or the "nickname" key.
     */
    @SerializedName("label", alternate = ["nickname"])
    var label: String? = null
    var last4: String? = null

    /**
     * The Stripe ids come from the custom_stripe_* keys and stay null when those keys are absent.
     */
    @SerializedName("custom_stripe_card_id")
    var stripeCardId: String? = null
    @SerializedName("custom_stripe_customer_id")
    var stripeCustomerId: String? = null

    // Always derived from the brand string; the stored value is never read
    var cardBrand: CardBrand = CardBrand.Unknown
        get() = CardBrand.fromString(brand)

    /**
     * Copies each stored field one to one. cardBrand is not copied, so the domain model receives
     * only the raw brand text.
     */
    fun convertToDomainModel(): CreditCardInfo {
        val result = CreditCardInfo()
        result.externalId = externalId
        result.clientId = clientId
        result.customStripeCardId = stripeCardId
        result.customStripeCustomerId = stripeCustomerId
        result.defaultCard = defaultCard
        result.expMonth = expMonth
        result.expYear = expYear
        result.last4 = last4
        result.brand = brand
        result.label = label
        return result
    }
}
