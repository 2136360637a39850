/*
 * Describes an invoice stored in Realm, filled from JSON through Gson's serialized names and
 * passed between Android components as a Parcelable. It owns a RealmList of InvoiceItem rows and a
 * billing version flag whose values are the companion constants. It also carries a display status
 * that Realm never stores.
 */
package com.calvavex.simple.model.realm

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.calvavex.simple.R
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Ignore
import java.io.Serializable
import java.util.Date
import kotlinx.android.parcel.Parcelize

@Parcelize
open class Invoice : RealmObject(), Parcelable {

    @SerializedName("id") var externalId: Int = 0
    /**
     * Either total_amount or allocated_amount in the JSON fills this field, so both payload shapes
     * land in the same amount.
     */
    @SerializedName(value = "total_amount", alternate = ["allocated_amount"]) var totalAmount: Double = 0.toDouble()
    var remainingAmount: Double = 0.toDouble()
    var clientName: String? = null
    var clientHashedId: String? = null
    var clientConcertedEmailAddress: String? = null
    var billingClientName: String? = null
    var createdAt: String? = null
    var issueDate: Date? = null
    var invoiceItems: RealmList<InvoiceItem>
    /**
     * Filled from the JSON key version; compare it with INVOICE_LEGACY (1) or INVOICE_BILLING_2_0
     * (2).
     */
    @SerializedName("version") var invoiceLegacyStatus: Int
    var printNumber: String? = null
    var defaultPaymentMethod: String? = null
    var displayName: String? = null
    @SerializedName("is_paid") var paid: Boolean = false

    @Ignore var displayStatus: InvoiceStatus? = null

    /**
     * New instances start with an empty item list and the legacy version, which stay unless JSON
     * or a setter replaces them.
     */
    init {
        invoiceItems = RealmList()
        invoiceLegacyStatus = INVOICE_LEGACY
    }

    /**
     * Each status pairs a label string resource with a badge text color resource; Gson maps server
     * strings such as "PAST DUE" to these constants.
     */
    enum class InvoiceStatus constructor(val text: Int, val textColor: Int) : Serializable {
        @SerializedName("DRAFT") DRAFT(R.string.invoice_status_draft, R.color.gray_badge_text),
        @SerializedName("PAST DUE") PAST_DUE(R.string.invoice_status_pastdue, R.color.red_badge_text),
        @SerializedName("PAID") PAID(R.string.invoice_status_paid, R.color.green_badge_text),
        @SerializedName("No payment required") NO_PAYMENT_REQUIRED(R.string.invoice_status_no_payment_required, R.color.gray_badge_text),
        @SerializedName("UNPAID") UNPAID(R.string.invoice_status_unpaid, R.color.red_badge_text);
    }

    companion object {

        const val INVOICE_LEGACY = 1
        const val INVOICE_BILLING_2_0 = 2
    }
}
