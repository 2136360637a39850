/*
 * Maps a stored appointment to the AppointmentCalendarEvent a calendar draws. The start and end
 * times depend on the full-day flag, and a missing end is computed from the appointment. Flag and
 * status come from AppointmentInfoHelper, and the office color is looked up through ClientDao and
 * resolved by ColorProvider. The four collaborators are fixed at construction.
 */
package com.calvavex.simple.model.converter;

import com.calvavex.simple.model.appointment.AppointmentExtentionsKt;
import com.calvavex.simple.model.appointment.Status;
import com.calvavex.simple.model.converter.base.Converter;
import com.calvavex.simple.model.converter.base.MapperyContext;
import com.calvavex.simple.model.realm.Appointment;
import com.calvavex.simple.model.realm.Office;

import app.core.common.data.ClientDao;
import app.core.common.data.appointment.AppointmentInfoHelper;
import app.core.common.feature.calendar.AppointmentCalendarEvent;
import app.core.common.feature.office.color.OfficeColors;
import app.core.common.feature.settings.preference.PreferenceRepository;
import app.core.common.util.color.ColorProvider;

import j.v.c.i_2;

import java.util.Date;

public final class AppointmentToAppointmentCalendarViewModel implements Converter<Appointment, AppointmentCalendarEvent> {
    /**
     * Used only by officeColor to find the appointment's office.
     */
    public final ClientDao dao;
    public final AppointmentInfoHelper appointmentInfoHelper;
    public final PreferenceRepository preferenceRepository;
    public final ColorProvider colorProvider;

    public AppointmentToAppointmentCalendarViewModel(
            ClientDao dao,
            AppointmentInfoHelper appointmentInfoHelper,
            PreferenceRepository preferenceRepository,
            ColorProvider colorProvider
    ) {
        i_2.d(dao, "dao");
        i_2.d(appointmentInfoHelper, "appointmentInfoHelper");
        i_2.d(preferenceRepository, "preferenceRepository");
        i_2.d(colorProvider, "colorProvider");
        this.dao = dao;
        this.appointmentInfoHelper = appointmentInfoHelper;
        this.preferenceRepository = preferenceRepository;
        this.colorProvider = colorProvider;
    }

    /**
     * Has three outcomes: null when the appointment has no office id, 0 when an id is set but no
     * office matches it, and otherwise the office's color after ColorProvider resolves it.
     */
    private Integer officeColor(Appointment source) {
        Integer officeId = source.getOfficeId();
        if (officeId != null) {
            Office office = this.dao.offices().findOffice(officeId);
            int color = 0;
            if (office != null) {
                int officeColor = OfficeColors.colorOf(office);
                color = this.colorProvider.resolveColor(officeColor);
            }
            return color;
        } else {
            return null;
        }
    }

    /**
     * convert reaches the repository through this getter when it computes practice-time-zone dates
     * for full-day appointments.
     */
    public final PreferenceRepository getPreferenceRepository() {
        return this.preferenceRepository;
    }

    @Override
    public Class<Appointment> sourceClass() {
        return Appointment.class;
    }

    @Override
    public Class<AppointmentCalendarEvent> targetClass() {
        return AppointmentCalendarEvent.class;
    }

    @Override
    public AppointmentCalendarEvent convert(MapperyContext context, Appointment source) {
        i_2.d(context, "context");
        i_2.d(source, "source");
        // Full-day appointments are shown in the practice's time zone
        Date start = source.getFullDay() ? AppointmentExtentionsKt.getStartDateInPracticeTimeZone(source, this.getPreferenceRepository()) : source.getStartTime();
        // A timed appointment takes its end from getEndTime, which may be null. The constructor
        // call below covers that case.
        Date end = source.getFullDay() ? AppointmentExtentionsKt.getEndDateInPracticeTimeZone(source, this.getPreferenceRepository()) : source.getEndTime();
        int externalId = source.getExternalId();
        // When no end is available, calculateEndTime supplies one. The last argument can be null
        // when the appointment has no office.
        final AppointmentCalendarEvent viewModel = new AppointmentCalendarEvent(externalId, start, end != null ? end : AppointmentExtentionsKt.calculateEndTime(source), AppointmentExtentionsKt.eventTitle(source), AppointmentExtentionsKt.eventDescription(source), source.getFullDay(), AppointmentExtentionsKt.isNonClient(source), this.appointmentInfoHelper.isFlagged(source), source.getHasNote(), source.getType(), this.appointmentInfoHelper.statusOf(source), officeColor(source));
        return viewModel;
    }
}
