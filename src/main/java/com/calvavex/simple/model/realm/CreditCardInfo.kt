/*
 * Realm-persisted record of a saved payment card, filled from JSON by Gson; an extension function
 * turns its raw brand string into a CardBrand.
 */
package com.calvavex.simple.model.realm

import com.google.gson.annotations.SerializedName
import com.calvavex.simple.model.CardBrand
import io.realm.RealmObject

open class CreditCardInfo : RealmObject() {

    /**
     * Gson reads the JSON "id" key into this field.
     */
    @SerializedName("id")
    var externalId: Int = 0
    var clientId: Int = 0
    var brand: String? = null
    var last4: String? = null
    var expMonth: Int = 0
    var expYear: Int = 0
    var customStripeCardId: String? = null
    var customStripeCustomerId: String? = null
    var defaultCard: Boolean = false
    var label: String? = null
}

fun CreditCardInfo.cardBrand(): CardBrand = CardBrand.fromString(brand)
