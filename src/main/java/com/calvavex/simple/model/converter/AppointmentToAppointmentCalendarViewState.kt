/*
 * Converts a stored Appointment into the calendar cell state. It resolves start and end times with
 * fallbacks and picks a title by appointment kind. It derives note and status flags through
 * AppointmentStatusHelper and looks up the office colour via OfficeDao and ColorProvider, with at
 * most one office lookup per conversion.
 */
package com.calvavex.simple.model.converter

import com.calvavex.simple.R
import com.calvavex.simple.database.OfficeDao
import com.calvavex.simple.model.appointment.calculateEndTime
import com.calvavex.simple.model.appointment.eventDescription
import com.calvavex.simple.model.appointment.getEndDateInPracticeTimeZone
import com.calvavex.simple.model.appointment.getStartDateInPracticeTimeZone
import com.calvavex.simple.model.appointment.isGroupAppointment
import com.calvavex.simple.model.appointment.isNonClientAppointment
import com.calvavex.simple.model.appointment.isOutOfOfficeAppointment
import com.calvavex.simple.model.converter.base.Converter
import com.calvavex.simple.model.converter.base.MapperyContext
import com.calvavex.simple.model.realm.Appointment
import com.calvavex.simple.module.calendar.AppointmentCalendarViewState
import com.calvavex.simple.util.colorProvider.ColorProvider
import com.calvavex.simple.util.stringprovider.StringResources
import app.settings.AppSettings2
import appointment.status.AppointmentStatusHelper
import java.util.Date

class AppointmentToAppointmentCalendarViewState(
    private val officeDao: OfficeDao,
    private val appointmentInfoHelper: AppointmentStatusHelper,
    val preferenceRepository: AppSettings2,
    private val colorProvider: ColorProvider,
    private val stringProvider: StringResources
) : Converter<Appointment, AppointmentCalendarViewState> {

    override fun sourceClass(): Class<Appointment> {
        return Appointment::class.java
    }

    override fun targetClass(): Class<AppointmentCalendarViewState> {
        return AppointmentCalendarViewState::class.java
    }

    override fun convert(
        context: MapperyContext,
        source: Appointment
    ): AppointmentCalendarViewState {
        // Full-day appointments take their start in the practice time zone from AppSettings2, and
        // others take the raw startTime; if that is null the current time is used, so start is
        // never null.
        val start = (if (source.fullDay) source.getStartDateInPracticeTimeZone(preferenceRepository) else source.startTime)
            ?: Date()
        // End falls back in order: the full-day practice-zone end or endTime, then
        // calculateEndTime(), then start plus duration as milliseconds. For example, a start at
        // 1,000,000 ms with a duration of 1,800,000 gives 2,800,000.
        val end = when {
            source.fullDay -> source.getEndDateInPracticeTimeZone(preferenceRepository)
            else -> source.endTime
        }
            ?: source.calculateEndTime()
            ?: Date(start.time + source.duration)

        return AppointmentCalendarViewState(
                externalId = source.externalId,
                startTime = start,
                endTime = end,
                title = getAppointmentTitleFormatted(source),
                description = source.eventDescription(),
                fullDay = source.fullDay,
                isNonClient = source.isNonClientAppointment() || source.isOutOfOfficeAppointment(),
                isVideoSession = appointmentInfoHelper.hasNote(source),
                hasNote = source.hasNote,
                hasUnsignedNotes = source.hasNote && !source.hasNoteSignature,
                type = source.type,
                appointmentStatus = appointmentInfoHelper.getStatus(source),
                officeColor = officeColor(source),
                isGroupAppointment = source.isGroupAppointment()
        )
    }

    /**
     * Returns null when the appointment has no officeId, but 0 when the office is not found or
     * colorFor yields null, so callers see two different "no colour" values.
     */
    private fun officeColor(appointment: Appointment): Int? {
        val officeId = appointment.officeId
        if (officeId == null) {
            return null
        }
        val office = officeDao.findById(officeId)
        return office?.run { colorProvider.colorFor(colorRes()) } ?: 0
    }

    private fun getAppointmentTitleFormatted(appointment: Appointment): String {
        val title = appointment.title
        // Order matters: an out-of-office appointment always gets the fixed title even if it is
        // also a non-client one. Non-client and group appointments fall back to a string resource
        // when the title is null or empty, and others fall back to "".
        return when {
            appointment.isOutOfOfficeAppointment() -> stringProvider.formatStrings(R.string.out_of_office_appointment_title)
            appointment.isNonClientAppointment() -> if (title.isNullOrEmpty()) stringProvider.formatStrings(R.string.event) else title
            appointment.isGroupAppointment() -> if (title.isNullOrEmpty()) stringProvider.formatStrings(R.string.group_appointment_calendar_title) else title
            else -> title ?: ""
        }
    }

}
