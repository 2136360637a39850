/*
 * Holds a Gson-parsed list of payments with no included resources.
 */
package com.calvavex.simple.response.payment.list

import com.google.gson.annotations.SerializedName
import com.calvavex.simple.response.payment.NetworkPayment

class PaymentListResponse(
    @SerializedName("data") val data: List<NetworkPayment>
) {
    companion object {
        /**
         * Only two paths, with no nested ones.
         */
        val includeList = listOf(
            "stripeCard",
            "stripeBalanceTransactions"
        )
    }
}
