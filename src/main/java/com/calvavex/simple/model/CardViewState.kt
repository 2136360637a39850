/*
 * Holds card form input and normalizes the card number as it is set. It derives display values
 * from that input: the last four digits, the grouped number and an MM/YY expiry. stripeCard builds
 * a Stripe Card from the same fields, so number must be set first.
 */
package com.calvavex.simple.model

import com.stripe.android.model.Card
import java.util.regex.Pattern

class CardViewState {

    var cvc: String? = null

    var addressZip: String? = null

    var expMonth: Int = 0

    var expYear: Int = 0

    var last4: String? = null
        get() {
            // The value is computed from number on each read and any assigned value is not used,
            // so "4242424242424242" gives "4242" and a number of four or fewer digits gives null.
            val number = number

            return if (number != null && number.length > 4) {
                number.substring(number.length - 4, number.length)
            } else {
                null
            }
        }

    var cardNickname: String? = null

    var brand = CardBrand.Unknown


    companion object {
        fun formatExpirationDate(dates: String?): String? {
            // Removes slashes, then puts one back after the first two digits: "12/25" becomes
            // "1225" and then "12/25", and "123" becomes "12/3".
            return dates?.replace("/", "")?.replace("(\\d{2})(\\d{1,2})".toRegex(), "$1/$2")
        }
    }

    var number: String? = null
        set(value) {
            // Spaces and hyphens are removed on assignment, so "4242-4242 4242" is stored as
            // "424242424242".
            field = normalizeCardNumber(value)
        }

    private fun normalizeCardNumber(number: String?): String? {
        return number?.trim(' ')?.replace("\\s+|-".toRegex(), "")
    }

    val cvcLengthForCardBrand: Int
        get() {
            return if (brand == CardBrand.Amex) 4 else 3
        }
    val formattedExpirationDate: String?
        get() {

            return if (expMonth <= 0 || expYear <= 0) {
                null
            } else {
                // The year is printed as an offset from 2000, so month 7 of 2025 gives "07/25".
                String.format("%02d/%02d", expMonth, this.expYear - 2000)
            }
        }
    val formattedNumber: String
        get() {
            // Other brands repeat four-digit groups, so 16 digits give "4242 4242 4242 4242",
            // while Amex takes one 4-6-5 match: "378282246310005" gives "3782 822463 10005".
            var pattern = "(\\d{1,4})"

            if (brand == CardBrand.Amex) {
                pattern = "(\\d{1,4})(\\d{1,6})?(\\d{1,5})?"
            }
            val m = Pattern.compile(pattern).matcher(number)

            val stringGroups = ArrayList<String>()
            while (m.find()) {
                for (i in 1..m.groupCount()) {
                    val group = m.group(i)
                    if (group != null && !group.isBlank()) {
                        stringGroups.add(m.group(i))
                    }
                }
            }
            return stringGroups.joinToString(" ")
        }

    fun stripeCard(): Card {
        val number = number
        // The !! throws if number is null.
        return Card.Builder(number!!, expMonth, expYear, cvc).addressZip(addressZip).build()
    }
}
