/*
 * Defines the appointment record that Realm stores and Gson maps to and from JSON, holding
 * scheduling, billing, note and status fields plus linked lists of notes, invoices, CPT codes and
 * recurrence records. Every constructor first runs the no-argument one, so each new appointment
 * starts with a start time rounded up to a 15-minute interval.
 */
package com.calvavex.simple.model.realm

import com.google.gson.annotations.SerializedName
import com.calvavex.simple.model.appointment.calculateEndTime
import com.calvavex.simple.module.billing.model.AppointmentCpt
import com.calvavex.simple.util.DateFormats
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date
import org.joda.time.LocalDateTime

open class Appointment : RealmObject, AppointmentObject {
    /**
     * Serialized as "id" and used as the Realm primary key, so it must be unique among stored
     * appointments.
     */
    @SerializedName("id")
    @PrimaryKey
    var externalId: Long = 0

    override var title: String? = null

    override var type: String? = null

    override var thisType: String? = null

    override var startTime: Date? = null

    override var endTime: Date? = null

    override var duration: Int = 0

    override var alertStatus: Boolean = false

    override var alertMinutes: Int = 0

    override var videoRoomUrl: String? = null

    override var addonDetailsString: String? = null

    override var primaryCode: String? = null

    override var primaryCodeRate: Double = 0.0

    override var primaryCodeDescription: String? = null

    override var practiceId: Int = 0

    override var fullDay: Boolean = false

    var clientBalance: Double = 0.0

    override var allowDestroy: Boolean = false

    var canonicalTitle: String? = null

    var officeId: Int? = null

    var clinicianId: Int? = null

    var client: AppointmentClient? = null

    var appointmentClients: RealmList<ShortClient>? = null

    var billingType: Int = 0

    var insurancePaidStatus: Int = 0

    var clientPaidStatus: Int = 0

    var clientConfirmationStatus: String? = null

    var status: String? = null

    var recurringAppointmentId: Int = 0

    var superbillId: Int = 0

    var createdAt: Date? = null

    var updatedAt: Date? = null

    override var hasNote: Boolean = false

    override var hasNoteSignature: Boolean = false

    var documentsCount: Int = 0

    var fee: Double = 0.0

    var uninvoicedFee: Double = 0.0

    // Stored raw; exposed as a parsed status through getDraftAiNoteStatus()
    private var draftAiNoteStatus: String? = null

    fun getDraftAiNoteStatus(): DraftAiNoteStatus? = DraftAiNoteStatus.from(draftAiNoteStatus)

    var coPay: Double = 0.0

    var notes: RealmList<Note> = RealmList()

    var invoices: RealmList<Invoice> = RealmList()

    var cpt_codes: RealmList<AppointmentCpt> = RealmList()

    var recurringAppointments: RealmList<RecurringAppointment> = RealmList()

    /**
     * Returns the first linked recurrence record, or null when the list is empty.
     */
    fun recurringAppointment(): RecurringAppointment? = recurringAppointments.firstOrNull()

    // Constructors

    constructor() {
        this.startTime = DateFormats.roundUpToInterval(LocalDateTime.now().toDate(), 15)
    }

    /**
     * A call with no arguments resolves to the no-argument constructor instead, so duration, end
     * time and type stay unset there.
     */
    constructor(startTime: Date? = null, thisType: String? = null) : this() {
        // Replaces the start set by this(); a null start falls back to the current time before
        // rounding.
        val start = DateFormats.roundUpToInterval(startTime ?: Date(), 15)
        this.duration = 50

        this.startTime = start
        // Runs only after startTime and duration are assigned, so calculateEndTime sees the
        // rounded start and 50 minutes.
        this.endTime = calculateEndTime()
        this.thisType = thisType
        this.type = "Individual"
    }

    constructor(id: Long) : this() {
        // Keeps the rounded default start from this(); only the id is added.
        this.externalId = id
    }
}
