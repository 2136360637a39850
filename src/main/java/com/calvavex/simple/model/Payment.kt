/*
 * Payment record read from JSON through Gson and made Parcelable so it can be passed between
 * Android components. The parcel constructor reads fields in exactly the order writeToParcel
 * writes them, so the two must always change together. Only part of the record travels through a
 * parcel: status, displayStatus, relatedInvoices, relatedPayments, originalPayment,
 * unallocatedAmount, createdAt and updatedAt are not written and come back at their defaults. The
 * nested enums map server strings to payment states and methods, and PaymentStatus also carries
 * resource ids for its label and colors.
 */
package com.calvavex.simple.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.calvavex.simple.R
import com.calvavex.simple.model.realm.ExternalObject
import com.calvavex.simple.model.realm.Invoice
import java.util.Date

class Payment() : ExternalObject, Parcelable {
    var amount: Double = 0.0
    var checkNumber: String? = null
    var clientId: Int = 0
    var exportPaymentId: Int = 0
    var isRefunded: Boolean = false
    var note: String? = null
    var appointmentId: Long? = null
    var paidAt: Date? = null
    var practiceId: Int = 0
    var stripeCardId: Int? = null
    var stripeChargeId: String? = null
    var superbillId: Int = 0
    var idempotencyKey: String? = null
    var canBeRefunded: Boolean? = false
    var status: PaymentStatus? = null
    var displayStatus: PaymentDisplayStatus? = null

    /**
     * The JSON key "id" fills the ExternalObject identifier.
     */
    @SerializedName("id")
    override var externalId: Int = 0

    /**
     * Filled from the "invoices" JSON array; it stays empty when the key is absent, because Gson
     * leaves the initializer value in place.
     */
    @SerializedName("invoices")
    var relatedInvoices: List<Invoice> = ArrayList()

    var relatedPayments: List<Payment> = ArrayList()

    var originalPayment: Payment? = null

    /**
     * Read from the "unallocated" JSON key.
     */
    @SerializedName("unallocated")
    var unallocatedAmount: Double = 0.0

    override var createdAt: Date? = null

    override var updatedAt: Date? = null

    /**
     * Each read must match the type and position of the matching write in writeToParcel, or every
     * later field is decoded from the wrong bytes.
     */
    constructor(parcel: Parcel) : this() {
        externalId = parcel.readInt()
        idempotencyKey = parcel.readString()
        amount = parcel.readDouble()
        checkNumber = parcel.readString()
        clientId = parcel.readInt()
        exportPaymentId = parcel.readInt()
        // Written as 1 or 0, and any nonzero byte reads back as true.
        isRefunded = parcel.readByte() != 0.toByte()
        note = parcel.readString()
        // writeValue stores a type tag, so a null appointmentId round-trips as null instead of 0.
        appointmentId = parcel.readValue(Long::class.java.classLoader) as? Long
        // 0 stands for a missing paidAt, so a date of exactly epoch zero also comes back as null.
        parcel.readLong().let {
            paidAt = if (it == 0L) null else Date(it)
        }
        practiceId = parcel.readInt()
        // Uses a tagged value like appointmentId, so a null stripeCardId is kept.
        stripeCardId = parcel.readValue(Int::class.java.classLoader) as? Int
        stripeChargeId = parcel.readString()
        superbillId = parcel.readInt()
        canBeRefunded = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(externalId)
        parcel.writeString(idempotencyKey)
        parcel.writeDouble(amount)
        parcel.writeString(checkNumber)
        parcel.writeInt(clientId)
        parcel.writeInt(exportPaymentId)
        parcel.writeByte(if (isRefunded) 1 else 0)
        parcel.writeString(note)
        parcel.writeValue(appointmentId)
        parcel.writeLong(paidAt?.time ?: 0)
        parcel.writeInt(practiceId)
        parcel.writeValue(stripeCardId)
        parcel.writeString(stripeChargeId)
        parcel.writeInt(superbillId)
        parcel.writeValue(canBeRefunded)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a static CREATOR field on Parcelable classes, and naming the companion
     * CREATOR provides it.
     */
    companion object CREATOR : Parcelable.Creator<Payment> {
        override fun createFromParcel(parcel: Parcel): Payment {
            return Payment(parcel)
        }

        override fun newArray(size: Int): Array<Payment?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * title is a string resource id, and textColor and borderColor are color resource ids.
     * SUCCEEDED and PENDING share the success colors, while the other four share the refunded
     * colors.
     */
    enum class PaymentStatus(val title: Int, val textColor: Int, val borderColor: Int) {

        @SerializedName("Succeeded")
        SUCCEEDED(
            R.string.payment_status_succeeded,
            R.color.success_payment_text_color,
            R.color.success_payment_border_color
        ),

        @SerializedName("Pending")
        PENDING(R.string.payment_status_pending, R.color.success_payment_text_color, R.color.success_payment_border_color),

        @SerializedName("Refunded")
        REFUNDED(R.string.payment_status_refunded, R.color.refunded_payment_text_color, R.color.refunded_payment_border_color),

        @SerializedName("Disputed")
        DISPUTED(R.string.payment_status_disputed, R.color.refunded_payment_text_color, R.color.refunded_payment_border_color),

        @SerializedName("Funds Withdrawn")
        WITHDRAWN(R.string.payment_status_withdrawn, R.color.refunded_payment_text_color, R.color.refunded_payment_border_color),

        @SerializedName("Funds Reinstated")
        REINSTATED(R.string.payment_status_reinstated, R.color.refunded_payment_text_color, R.color.refunded_payment_border_color)
    }

    enum class PaymentDisplayStatus {
        @SerializedName("succeeded")
        SUCCEEDED,

        @SerializedName("refunded")
        REFUNDED,

        @SerializedName("partially_refunded")
        PARTIALLY_REFUNDED,

        /**
         * The server value "needs_response" is decoded as DISPUTED.
         */
        @SerializedName("needs_response")
        DISPUTED,

        /**
         * When reading, Gson accepts both "warning_under_review" and "under_review", and it writes
         * the primary value.
         */
        @SerializedName(value = "warning_under_review", alternate = ["under_review"])
        DISPUTE_UNDER_REVIEW,

        @SerializedName("won")
        DISPUTE_WON,

        @SerializedName("lost")
        DISPUTE_LOST
    }

    /**
     * Each title repeats the constant's serialized string, for example CREDITCARD gives "Credit
     * Card".
     */
    enum class PaymentMethod(val title: String) {
        @SerializedName("Stripe")
        STRIPE("Stripe"),
        @SerializedName("Link")
        LINK("Link"),
        @SerializedName("Credit Card")
        CREDITCARD("Credit Card"),
        @SerializedName("Check")
        CHECK("Check"),
        @SerializedName("Cash")
        CASH("Cash")
    }
}
