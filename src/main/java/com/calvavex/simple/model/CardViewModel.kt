/*
 * Holds the fields of a card entry form and turns them into a Stripe Card. Setting the number
 * normalizes it and detects the brand again through Stripe's CardUtils. The brand then sets the
 * expected number and CVC lengths, the CVC hint resource and the digit grouping used for display.
 * Expiry month and year are kept as ints and formatted only when both are positive.
 */
package com.calvavex.simple.model

import com.calvavex.simple.R
import com.stripe.android.CardUtils
import com.stripe.android.model.Card
import java.util.regex.Pattern

class CardViewModel
{
    var number: String? = null
        set(value) {
            // Normalizing before updateBrand means brand detection sees digits only, so "
            // 4242-4242 " is stored as "42424242".
            field = normalizeCardNumber(value)
            updateBrand()
        }

    // Strips surrounding spaces, inner whitespace and dashes
    private fun normalizeCardNumber(number: String?): String? = number?.trim(' ')?.replace(Regex("\\s+|-"), "")

    var last4: String? = null
        get() = when
        {
            number != null && number!!.length > 4 ->
            {
                val num = number!!
                num.substring(num.length - 4, num.length)
            }
            else -> null
        }

    val lengthForCardBrand: Int
        get() = when (brand)
        {
            CardBrand.Amex -> 15
            CardBrand.DinersClub -> 14
            else -> 16
        }

    val cvcLengthForCardBrand: Int
        get() = when (brand)
        {
            CardBrand.Amex -> 4
            else -> 3
        }

    val cvcHint: Int
        get() = when (brand)
        {
            CardBrand.Amex -> R.string.add_card_activity_cvc_amex_hint
            else -> R.string.cvc_hint
        }

    var brand: CardBrand = CardBrand.Unknown

    // Maps CardUtils' brand name strings to CardBrand, and any other name gives Unknown. It runs
    // only from the number setter, so a brand assigned directly lasts until number next changes.
    private fun updateBrand() { brand = when (CardUtils.getPossibleCardType(number))
    {
        "Visa" -> CardBrand.Visa
        "American Express" -> CardBrand.Amex
        "MasterCard" -> CardBrand.MasterCard
        "Discover" -> CardBrand.Discover
        "JCB" -> CardBrand.JCB
        "Diners Club" -> CardBrand.DinersClub
        "UnionPay" -> CardBrand.UnionPay
        else -> CardBrand.Unknown
    }
    }

    var cvc: String? = null
    var expMonth: Int = 0
    var expYear: Int = 0
    var addressZip: String? = null
    var cardNickname: String? = null

    fun getFormattedExpirationDate(): String?
    {
        return when
        {
            // Subtracting 2000 gives two year digits, so expYear is expected as a full four-digit
            // year.
            expMonth > 0 && expYear > 0 -> String.format("%02d/%02d", expMonth, expYear - 2000)
            else -> null
        }
    }

    fun getFormattedNumber(): String
    {
        // Amex numbers split into groups of 4, 6 and 5 digits, and other brands repeat groups of
        // 4, so 16 digits give four groups; optional Amex groups that did not match are skipped.
        val regex = Pattern.compile(if (brand == CardBrand.Amex) "(\\d{1,4})(\\d{1,6})?(\\d{1,5})?" else "(\\d{1,4})")
        val matcher = regex.matcher(number)
        val groups = ArrayList<String>()
        while (matcher.find())
        {
            for (i in (1..matcher.groupCount()).asSequence().filterNot { matcher.group(it).isNullOrBlank() })
            {
                groups.add(matcher.group(i))
            }
        }
        return groups.joinToString(" ")
    }

    fun stripeCard(): Card
    {
        return Card.Builder(number, expMonth, expYear, cvc)
            .addressZip(addressZip)
            .build()
    }

    companion object
    {
        // Removes any slash, then puts one after the first two digits, so "123" becomes "12/3" and
        // "1" stays "1".
        public fun formatExpirationDate(exp: String?): String? = exp?.replace("/", "")?.replace(Regex("(\\d{2})(\\d{1,2})"), "$1/$2")
    }
}
