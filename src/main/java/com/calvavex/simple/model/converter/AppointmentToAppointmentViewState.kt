/*
 * Builds an AppointmentFormViewState from a stored Appointment so the appointment form can show
 * it. convert chooses start and end dates by whether the appointment is full-day. It then parses
 * the recurrence of the appointment's recurring appointment through the RecurrenceDescriber and
 * copies fields one by one into a fresh view state. sourceClass and targetClass report the pair of
 * types this converter handles.
 */
package com.calvavex.simple.model.converter

import com.calvavex.simple.model.appointment.getEndDateInPracticeTimeZone
import com.calvavex.simple.model.appointment.getStartDateInPracticeTimeZone
import com.calvavex.simple.model.appointment.typeValue
import com.calvavex.simple.model.converter.base.Converter
import com.calvavex.simple.model.converter.base.MapperyContext
import com.calvavex.simple.model.realm.Appointment
import com.calvavex.simple.module.appointment.screens.form.model.viewstate.AppointmentFormViewState
import recurrence.RecurrenceDescriber
import settings.AppSettings
import java.util.ArrayList
import java.util.Date

class AppointmentToAppointmentViewState(
        private val preferenceRepository: AppSettings,
        private val recurringAppointmentManager: RecurrenceDescriber
) : Converter<Appointment, AppointmentFormViewState> {

    override fun sourceClass(): Class<Appointment> = Appointment::class.java

    override fun targetClass(): Class<AppointmentFormViewState> = AppointmentFormViewState::class.java

    override fun convert(context: MapperyContext, source: Appointment): AppointmentFormViewState {

        // Full-day appointments take their dates from the practice-time-zone helpers, which read
        // the AppSettings; timed appointments use startTime and endTime as stored.
        val startDate: Date?
        val endDate: Date?
        if (source.fullDay) {
            startDate = source.getStartDateInPracticeTimeZone(preferenceRepository)
            endDate = source.getEndDateInPracticeTimeZone(preferenceRepository)
        } else {
            startDate = source.startTime
            endDate = source.endTime
        }

        val viewState = AppointmentFormViewState()

        // recurrenceList is passed as null when there is no recurring appointment; the repeat
        // info, termination type, termination time and count below all come from this one parse.
        val recurringInfo = recurringAppointmentManager.parseRecurrence(source.recurringAppointment()?.recurrenceList)

        viewState.externalId = source.externalId
        // Null clinician, office and client ids all become 0 in the view state.
        viewState.clinicianId = source.clinicianId ?: 0
        viewState.fullDay = source.fullDay
        viewState.officeId = source.officeId ?: 0
        viewState.primaryCode = source.primaryCode
        viewState.primaryCodeRate = source.primaryCodeRate
        viewState.primaryCodeDescription = source.primaryCodeDescription
        // billingCodesAndRates and addonDetails both receive source.addonDetails.
        viewState.billingCodesAndRates = source.addonDetails
        viewState.alertStatus = source.alertStatus
        viewState.alertMinutes = source.alertMinutes
        viewState.duration = source.duration
        viewState.repeatingInfo = recurringInfo.repeatingInfo
        viewState.type = source.typeValue()
        viewState.endTime = endDate
        viewState.status = source.status
        viewState.thisType = source.thisType
        viewState.clientId = source.client?.id ?: 0
        viewState.coPay = source.coPay
        viewState.fee = source.fee
        // groupClientIds stays null when appointmentClients is null; otherwise it lists each
        // client's externalId in order.
        viewState.groupClientIds = source.appointmentClients?.mapTo(ArrayList()) { it.externalId }
        viewState.startTime = startDate
        viewState.title = source.title
        viewState.billingType = source.billingType
        viewState.cptCodes = source.cpt_codes
        viewState.addonDetails = source.addonDetails
        viewState.terminationType = recurringInfo.terminationType
        // terminationTime goes through the Date(long) constructor, so it is read as milliseconds
        // since the epoch; null stays null.
        viewState.terminationTime = recurringInfo.terminationTime?.let { Date(it) }
        viewState.appointmentCount = recurringInfo.appointmentCount
        // notes and invoices are copied into new ArrayLists, so adding to or removing from the
        // view state lists leaves the source collections unchanged.
        viewState.notes = ArrayList(source.notes)
        viewState.invoices = ArrayList(source.invoices)

        return viewState
    }

}
