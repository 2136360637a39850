/*
 * Models one payment as an id, attributes that may be null, and links to its client, card,
 * original payment and related payments, each given only as a NetworkItemWithId reference. The raw
 * status and displayStatus strings are private. Callers read them through status() and
 * displayStatus(), which map them onto the two enums.
 */
package com.calvavex.simple.response.payment

import com.google.gson.annotations.SerializedName
import com.calvavex.simple.response.JsonApiElement
import com.calvavex.simple.response.NetworkItemWithId
import java.util.Date

class NetworkPayment(
    @SerializedName("id")
    val id: String,
    @SerializedName("attributes")
    val attributes: Attributes,
    @SerializedName("relationships")
    val relationships: Relationships
) : JsonApiElement {

    class Attributes(
        @SerializedName("paidAt")
        val paidAt: Date?,
        @SerializedName("note")
        val note: String?,
        @SerializedName("checkNumber")
        val checkNumber: String?,
        @SerializedName("amount")
        val amount: Double?,
        @SerializedName("remainingAmount")
        val remainingAmount: Double?,
        @SerializedName("stripeChargeId")
        val stripeChargeId: String?,
        @SerializedName("canBeRefunded")
        val canBeRefunded: Boolean?,
        @SerializedName("status")
        private val status: String?,
        @SerializedName("displayStatus")
        private val displayStatus: String?
    ) {
        /**
         * Returns null when the raw value is null or matches no entry, so callers must handle an
         * unknown status.
         */
        fun displayStatus() = DisplayStatus.from(displayStatus)

        fun status() = Status.from(status)
    }

    class Relationships(
        @SerializedName("client")
        val client: Client?,
        @SerializedName("stripeCard")
        val stripeCard: StripeCard?,
        @SerializedName("originalPayment")
        val originalPayment: OriginalPayment?,
        @SerializedName("relatedPayments")
        val relatedPayments: RelatedPayments?
    ) {
        class Client(
            @SerializedName("data")
            val data: NetworkItemWithId
        )

        class StripeCard(
            @SerializedName("data")
            val data: NetworkItemWithId
        )

        class OriginalPayment(
            @SerializedName("data")
            val data: NetworkItemWithId
        )

        /**
         * Unlike the other links, this one is an array of references, one per related payment.
         */
        class RelatedPayments(
            @SerializedName("data")
            val data: List<NetworkItemWithId>
        )
    }

    /**
     * Each from compares case-insensitively against apiValue and takes the first match; for
     * example, "funds withdrawn" gives WITHDRAWN. Every entry sets a non-null apiValue, so a null
     * input matches nothing and yields null.
     */
    enum class Status(val apiValue: String? = null) {
        SUCCEEDED("Succeeded"),
        PENDING("Pending"),
        REFUNDED("Refunded"),
        DISPUTED("Disputed"),
        WITHDRAWN("Funds Withdrawn"),
        REINSTATED("Funds Reinstated");

        companion object {
            fun from(apiValue: String?): Status? = values().firstOrNull {
                it.apiValue.equals(apiValue, true)
            }
        }
    }

    /**
     * Several entry names differ from their API values: "needs_response" maps to DISPUTED and
     * "won" maps to DISPUTE_WON. Matching must therefore go through apiValue, not the enum name.
     */
    enum class DisplayStatus(val apiValue: String? = null) {
        SUCCEEDED("succeeded"),
        REFUNDED("refunded"),
        PARTIALLY_REFUNDED("partially_refunded"),
        DISPUTED("needs_response"),
        DISPUTE_UNDER_REVIEW("warning_under_review"),
        UNDER_REVIEW("under_review"),
        DISPUTE_WON("won"),
        DISPUTE_LOST("lost");

        companion object {
            fun from(apiValue: String?): DisplayStatus? = values().firstOrNull {
                it.apiValue.equals(apiValue, true)
            }
        }
    }

    companion object {
        const val TYPE = "payments"
    }
}
