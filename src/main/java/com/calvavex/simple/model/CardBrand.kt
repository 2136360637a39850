/*
 * Lists card brands and gives each one an icon drawable and a display name. It also parses display
 * names back into brands, ignoring case.
 */
package com.calvavex.simple.model

import androidx.annotation.DrawableRes
import com.calvavex.simple.R

enum class CardBrand {
    Visa, MasterCard, Amex, Discover, JCB, DinersClub, UnionPay, Unknown;

    @DrawableRes
    fun getIcon(): Int = when (this) {
        Visa -> R.drawable.vd_credit_card_visa
        MasterCard -> R.drawable.vd_credit_card_mastercard
        Amex -> R.drawable.vd_credit_card_american_express
        Discover -> R.drawable.vd_credit_card_discover
        JCB -> R.drawable.vd_credit_card_jcb
        DinersClub -> R.drawable.vd_credit_card_diners
        UnionPay -> R.drawable.vd_credit_card_unionpay
        Unknown -> R.drawable.vd_credit_card_unknown
    }

    val stringValue: String
        get() {
            // Unknown has no map entry, so it gets the literal fallback.
            return CardBrand.map[this] ?: "Unknown"
        }

    companion object {
        /**
         * The getter builds a new map on every access, including each stringValue read and each
         * fromString call.
         */
        private val map: Map<CardBrand, String>
            get() {
                return mapOf(Visa to "Visa",
                        MasterCard to "MasterCard",
                        Amex to "American Express",
                        Discover to "Discover",
                        JCB to "JCB",
                        DinersClub to "Diners Club",
                        UnionPay to "Union Pay")
            }

        /**
         * Matches full display names only, so "american express" gives Amex but "Amex" gives
         * Unknown, and null also gives Unknown.
         */
        fun fromString(inputBrand: String?): CardBrand {
            inputBrand ?: return Unknown

            for ((brand, string) in CardBrand.map) {
                if (string.equals(inputBrand, ignoreCase = true)) {
                    return brand
                }
            }

            return Unknown
        }
    }
}
