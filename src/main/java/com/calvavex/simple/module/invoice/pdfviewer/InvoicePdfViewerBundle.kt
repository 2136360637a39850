/*
 * Carries the invoice, billing client, appointment and screen-source details into the invoice PDF
 * viewer through an Android Parcel. writeToParcel writes the fields in a fixed order, and
 * BundleCreator reads them back in exactly that order, with source handled by its own parcel
 * format.
 */
package com.calvavex.simple.module.invoice.pdfviewer

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.calvavex.simple.util.analytic.event.clientbilling.ClientBillingAnalyticEvent.ClientBillingScreenSource

data class InvoicePdfViewerBundle(
    val invoiceId: Int,
    val billingClientName: String? = null,
    val billingClientConcertedEmail: String? = null,
    val appointmentId: Long = -1L,
    val clientId: Int = -1,
    val invoiceDisplayName: String? = null,
    val source: ClientBillingScreenSource = ClientBillingScreenSource.None
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The write order must match the read order in createFromParcel field for field, so any
        // new field goes in at the same position in both.
        out.writeInt(invoiceId)
        out.writeString(billingClientName)
        out.writeString(billingClientConcertedEmail)
        out.writeLong(appointmentId)
        out.writeInt(clientId)
        out.writeString(invoiceDisplayName)
        source.writeToParcel(out, flags)
    }

    class BundleCreator : Parcelable.Creator<InvoicePdfViewerBundle?> {
        override fun createFromParcel(`in`: Parcel): InvoicePdfViewerBundle {
            return InvoicePdfViewerBundle(
                invoiceId = `in`.readInt(),
                billingClientName = `in`.readString(),
                billingClientConcertedEmail = `in`.readString(),
                appointmentId = `in`.readLong(),
                clientId = `in`.readInt(),
                invoiceDisplayName = `in`.readString(),
                source = parcelableCreator<ClientBillingScreenSource>().createFromParcel(`in`)
            )
        }

        override fun newArray(size: Int): Array<InvoicePdfViewerBundle?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InvoicePdfViewerBundle?> = BundleCreator()
    }
}
