/*
 * Carries one intake email request between Android components by implementing Parcelable. It holds
 * the target request, template type, attached document view states, flags, an optional subject and
 * body, and the recipient. The main constructor fills every field, with defaults for all but
 * requestId and emailTemplateType. writeToParcel flattens the fields in a fixed order, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.calvavex.simple.module.intakemessage

import android.os.Parcel
import android.os.Parcelable
import com.calvavex.simple.module.intakedocuments.model.viewstate.IntakeDocumentViewState
import kotlin.jvm.JvmField

class IntakeMessage : Parcelable {

    val requestId: Int
    val timestamp: Long
    val emailTemplateType: String
    val documents: List<IntakeDocumentViewState>
    val requiresConfirmation: Boolean
    val notifyClient: Boolean
    val emailSubject: String?
    val emailBodytext: String?
    val recipientId: Int

    /**
     * Defaults let callers pass only requestId and emailTemplateType, and documentsList is stored
     * as given.
     */
    constructor(
        requestId: Int,
        timestamp: Long = 0,
        emailTemplateType: String,
        documentsList: List<IntakeDocumentViewState> = ArrayList(),
        requiresConfirmation: Boolean = false,
        notifyClient: Boolean = true,
        emailSubject: String? = null,
        emailBodytext: String? = null,
        recipientId: Int = 0
    ) {
        this.requestId = requestId
        this.timestamp = timestamp
        this.emailTemplateType = emailTemplateType
        this.documents = documentsList
        this.requiresConfirmation = requiresConfirmation
        this.notifyClient = notifyClient
        this.emailSubject = emailSubject
        this.emailBodytext = emailBodytext
        this.recipientId = recipientId
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields must be written in exactly the order the Parcel constructor reads them, so adding or
     * moving a field means changing both methods.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(requestId)
        dest.writeLong(timestamp)
        dest.writeString(emailTemplateType)
        dest.writeList(documents)
        // Booleans travel as ints, with 1 for true and 0 for false.
        dest.writeInt((if (requiresConfirmation) 1 else 0))
        dest.writeInt((if (notifyClient) 1 else 0))
        dest.writeString(emailSubject)
        dest.writeString(emailBodytext)
        dest.writeInt(recipientId)
    }

    constructor(`in`: Parcel) {
        this.requestId = `in`.readInt()
        this.timestamp = `in`.readLong()
        // A null template type read back becomes an empty string, so the field stays non-null.
        this.emailTemplateType = `in`.readString() ?: ""
        this.documents = ArrayList()
        // documents starts as an empty list, and readList fills it, using this class loader to
        // rebuild each IntakeDocumentViewState.
        `in`.readList(documents, IntakeDocumentViewState::class.java.classLoader)
        // Only the value 1 reads as true, and any other int gives false.
        this.requiresConfirmation = 1 == `in`.readInt()
        this.notifyClient = 1 == `in`.readInt()
        this.emailSubject = `in`.readString()
        this.emailBodytext = `in`.readString()
        this.recipientId = `in`.readInt()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IntakeMessage> = object : Parcelable.Creator<IntakeMessage> {
            override fun createFromParcel(source: Parcel): IntakeMessage {
                return IntakeMessage(source)
            }

            override fun newArray(size: Int): Array<IntakeMessage?> {
                return arrayOfNulls(size)
            }
                }
    }
}
