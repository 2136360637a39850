package com.calvavex.simple.module.appointment.screens.form.model.viewstate

import android.os.Parcel
import android.os.Parcelable
import timeunits.minute
import com.calvavex.simple.model.appointment.Type
import com.calvavex.simple.model.realm.AddonDetail
import com.calvavex.simple.model.realm.Invoice
import com.calvavex.simple.model.realm.Note
import com.calvavex.simple.model.realm.RecurringAppointment
import com.calvavex.simple.module.billing.model.AppointmentCpt
import com.calvavex.simple.module.billing.model.CptCode
import com.calvavex.simple.util.DateFormats
import java.util.Date
import khronos.b
import kotlinx.android.parcel.Parcelize

@Parcelize
class AppointmentFormViewState(
        var externalId: Long = 0,
        var clinicianId: Int? = 0,
        var officeId: Int? = 0,
        var alertStatus: Boolean = false,
        var alertMinutes: Int = 0,
        var durationManual: Int = 0,
        private var duration: Int = 0,
        var type: Type = Type.Individual,
        var status: String? = null,
        var thisType: String? = null,
        var clientId: Int = 0,
        var coPay: Double = 0.0,
        var fee: Double = 0.0,
        var startTime: Date? = null,
        private var endTime: Date? = null,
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

    // An externalId of 0 marks an appointment not yet known externally.
    fun isExist() = externalId != 0L

    fun isNew() = !isExist()

    fun alertMinutesString() = DateFormats.formatDurationMinutes(alertMinutes)

    fun isNonClient() = thisType == "NonClientAppointment"

    // Reads the stored endTime; a null endTime never counts as finished.
    fun isFinished() = endTime != null && endTime!!.time < System.currentTimeMillis()

    // Priority is the stored duration, then the manual value, then the longest duration among
    // selected codes; only values above zero count.
    fun getDuration(): Int {
        return when {
            duration > 0 -> duration
            durationManual > 0 -> durationManual
            else -> {
                // Longest duration among the source codes selected for this appointment
                val appointmentCodes = ArrayList<CptCode>()
                // Codes are matched by code string across both sources, so a code in both lists is
                // counted twice, which cannot change the maximum. Example: selected codes lasting
                // 45 and 60 give 60.
                val allCodes = (cptCodesClinicianSource.orEmpty() + cptCodesClientSource.orEmpty())
                allCodes.forEach {
                    if (cptCodes.map { it.code }.contains(it.code)) appointmentCodes.add(it)
                }
                // With no matching codes, this returns the stored duration, which is zero or
                // negative here.
                appointmentCodes.maxByOrNull { it.duration }?.duration ?: duration
            }
        }
    }

    // When not full-day, this uses startTime and the stored duration field, not getDuration(), and
    // gives null if startTime is null. The stored endTime is used only for full-day appointments.
    fun getEndTime(): Date? {
        return if (!fullDay) {
            startTime?.b(duration.minute)
        } else {
            endTime
        }
    }

    fun setDuration(value: Int) {
        duration = value
    }

    fun setEndTime(value: Date?) {
        endTime = value
    }

    fun isNoLockedNotes() : Boolean = !notes.any { it.locked }

    // An empty code list totals 0.0.
    fun getBillingTotal(): Double {
        var sum = 0.0
        cptCodes.forEach {
            sum += it.calculatedRate()
        }
        return sum
    }

    fun isRecurring() = repeatingInfo !is AppointmentFormRepeatingInfo.Never

    fun isNotFinishedRecurring() = isRecurring() && !isFinished()
}
