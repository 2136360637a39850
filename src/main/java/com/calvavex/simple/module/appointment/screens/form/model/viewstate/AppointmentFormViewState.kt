/*
 * Holds the editable state of an appointment form and, through @Parcelize, can be written to and
 * restored from a Parcel. Plain fields carry what the form edits, and computed properties derive
 * duration, end time, billing total and status flags from them. Duration is resolved first,
 * because the end time of a non-full-day appointment is computed from it.
 */
package com.calvavex.simple.module.appointment.screens.form.model.viewstate

import android.os.Parcel
import android.os.Parcelable
import com.calvavex.simple.model.appointment.Type
import com.calvavex.simple.model.realm.AddonDetail
import com.calvavex.simple.model.realm.Invoice
import com.calvavex.simple.model.realm.Note
import com.calvavex.simple.model.realm.RecurringAppointment
import com.calvavex.simple.module.billing.model.AppointmentCpt
import com.calvavex.simple.module.billing.model.CptCode
import com.calvavex.simple.util.DateFormats
import java.util.Date
import org.joda.time.DateTime
import kotlinx.android.parcel.Parcelize

@Parcelize
class AppointmentFormViewState(
        var externalId: Long = 0,
        var clinicianId: Int? = 0,
        var officeId: Int? = 0,
        var alertStatus: Boolean = false,
        var alertMinutes: Int = 0,
        var durationManual: Int = 0,
        private var storedDuration: Int = 0,
        var type: Type = Type.Individual,
        var status: String? = null,
        var thisType: String? = null,
        var clientId: Int = 0,
        var coPay: Double = 0.0,
        var fee: Double = 0.0,
        var startTime: Date? = null,
        private var storedEndTime: Date? = null,
        var fullDay: Boolean = false,
        var title: String? = null,
        var notes: ArrayList<Note> = ArrayList(),
        var invoices: ArrayList<Invoice> = ArrayList(),
        var billingType: Int = 0,
        var cptCodesClinicianSource: List<CptCode>? = null,
        var cptCodesClientSource: List<CptCode>? = null,
        var cptCodes: List<AppointmentCpt> = ArrayList(0),
        var terminationType: RecurringAppointment.TerminationType? = RecurringAppointment.TerminationType.AFTER,
        var terminationTime: Date? = null,
        var appointmentCount: Int = 0,
        var repeatingInfo: AppointmentFormRepeatingInfo = AppointmentFormRepeatingInfo.Never,
        var addonDetails: List<AddonDetail>? = null,
        var primaryCode: String? = null,
        var primaryCodeRate: Double? = 0.0,
        var primaryCodeDescription: String? = "",
        var billingCodesAndRates: List<AddonDetail>? = null,
        var primaryToAddons: Map<String, List<String>>? = null,
        var groupClientIds: List<Int>? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    // An externalId of 0, the default, marks a form without an existing record. isNew is the
    // inverse.
    val isExist get() = externalId != 0L

    val isNew get() = !isExist

    fun alertMinutesString() = DateFormats.formatDurationMinutes(alertMinutes)

    val isNonClient get() = thisType == "NonClientAppointment"

    // Reads storedEndTime rather than the computed endTime, so a null stored value counts as not
    // finished.
    val isFinished get() = storedEndTime != null && storedEndTime!!.time < System.currentTimeMillis()

    var duration: Int
        get() = when {
            // Precedence example: storedDuration 30 beats durationManual 45. Because the setter
            // writes storedDuration, any positive value assigned here overrides both the manual
            // entry and the codes.
            storedDuration > 0 -> storedDuration
            durationManual > 0 -> durationManual
            else -> {
                // Longest duration among the source codes selected for this appointment
                val appointmentCodes = ArrayList<CptCode>()
                val allCodes = (cptCodesClinicianSource.orEmpty() + cptCodesClientSource.orEmpty())
                allCodes.forEach {
                    // A source code counts when its code string matches any selected
                    // AppointmentCpt. For example, matches with durations 45 and 60 give 60.
                    if (cptCodes.map { it.code }.contains(it.code)) appointmentCodes.add(it)
                }
                // With no match this falls back to storedDuration, which is 0 or below on this
                // branch.
                appointmentCodes.maxByOrNull { it.duration }?.duration ?: storedDuration
            }
        }
        set(value) {
            storedDuration = value
        }

    // When not full-day, this is startTime plus the duration the form shows, and null if startTime
    // is null. The stored endTime is used only for full-day appointments.
    var endTime: Date?
        get() = if (!fullDay) {
            // For example, a start of 10:00 with a duration of 50 gives 10:50.
            startTime?.let { DateTime(it).plusMinutes(duration).toDate() }
        } else {
            storedEndTime
        }
        set(value) {
            storedEndTime = value
        }

    val isNoLockedNotes: Boolean get() = !notes.any { it.locked }

    val billingTotal: Double get() {
        var sum = 0.0
        // Returns 0.0 when no codes are selected.
        cptCodes.forEach {
            sum += it.calculatedRate()
        }
        return sum
    }

    // Any repeating option other than Never makes the appointment recurring.
    val isRecurring get() = repeatingInfo !is AppointmentFormRepeatingInfo.Never

    val isNotFinishedRecurring get() = isRecurring && !isFinished
}
