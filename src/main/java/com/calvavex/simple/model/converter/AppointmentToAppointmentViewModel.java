/*
 * Fills an AppointmentFormViewModel from a stored appointment so the form can edit it. Most fields
 * are copied directly, and missing ids fall back to 0. Recurrence settings are read through
 * repeated lookups on getRecurringAppointments, each with its own default. Notes and invoices are
 * copied into new lists. AppointmentFormViewModelToAppointmentFormRequest is the step that sends
 * this view model onward.
 */
package com.calvavex.simple.model.converter;

import com.calvavex.simple.model.appointment.AppointmentExtentionsKt;
import com.calvavex.simple.model.converter.base.Converter;
import com.calvavex.simple.model.converter.base.MapperyContext;
import com.calvavex.simple.model.realm.Appointment;
import com.calvavex.simple.model.realm.AppointmentClient;
import com.calvavex.simple.model.realm.RecurringAppointment;
import com.calvavex.simple.model.realm.ShortClient;
import com.calvavex.simple.module.appointmentform.model.viewmodel.AppointmentFormViewModel;

import app.core.common.feature.settings.preference.PreferenceRepository;

import j.p.n_2;
import j.p.u_2;
import j.v.c.i_2;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public final class AppointmentToAppointmentViewModel implements Converter<Appointment, AppointmentFormViewModel> {
    public final PreferenceRepository preferenceRepository;

    public AppointmentToAppointmentViewModel(PreferenceRepository preferenceRepository) {
        i_2.d(preferenceRepository, "preferenceRepository");
        this.preferenceRepository = preferenceRepository;
    }

    @Override
    public Class<Appointment> sourceClass() {
        return Appointment.class;
    }

    @Override
    public Class<AppointmentFormViewModel> targetClass() {
        return AppointmentFormViewModel.class;
    }

    @Override
    public AppointmentFormViewModel convert(MapperyContext mapperyContext, Appointment source) {
        i_2.d(mapperyContext, "context");
        i_2.d(source, "source");
        // Full-day appointments take their start and end from the practice-time-zone helpers, and
        // timed ones use the stored times as they are.
        Date startTime = source.getFullDay() ? AppointmentExtentionsKt.getStartDateInPracticeTimeZone(source, this.preferenceRepository) : source.getStartTime();
        Date endTime = source.getFullDay() ? AppointmentExtentionsKt.getEndDateInPracticeTimeZone(source, this.preferenceRepository) : source.getEndTime();
        AppointmentFormViewModel appointmentViewModel = new AppointmentFormViewModel();
        appointmentViewModel.setExternalId(source.getExternalId());
        Integer value = source.getClinicianId();
        // A null clinician becomes 0 here. The form-to-request converter turns a 0 back into null.
        appointmentViewModel.setClinicianId(value != null ? value : 0);
        appointmentViewModel.setFullDay(source.getFullDay());
        // The same Integer variable is reused for the office id, and later for frequency and
        // count.
        value = source.getOfficeId();
        appointmentViewModel.setOfficeId(value != null ? value : 0);
        appointmentViewModel.setPrimaryCode(source.getPrimaryCode());
        appointmentViewModel.setPrimaryCodeRate(source.getPrimaryCodeRate());
        appointmentViewModel.setPrimaryCodeDescription(source.getPrimaryCodeDescription());
        // The same addon list is also set as addonDetails further down, so both properties start
        // from one source value.
        appointmentViewModel.setBillingCodesAndRates(source.getAddonDetails());
        appointmentViewModel.setAlertStatus(source.getAlertStatus());
        appointmentViewModel.setAlertMinutes(source.getAlertMinutes());
        appointmentViewModel.setDuration(source.getDuration());
        appointmentViewModel.setRepeat(source.getRepeatValue());
        appointmentViewModel.setType(AppointmentExtentionsKt.typeValue(source));
        appointmentViewModel.setEndTime(endTime);
        appointmentViewModel.setStatus(source.getStatus());
        appointmentViewModel.setThisType(source.getThisType());
        AppointmentClient client = source.getClient();
        // A null client gives id 0, which the request converter also sends as 0.
        appointmentViewModel.setClientId(client != null ? client.getId() : 0);
        appointmentViewModel.setFee(source.getFee());
        List<ShortClient> groupClients = source.getGroupClients();
        ArrayList<Integer> groupClientIdList = null;
        // A null group list stays null. Otherwise each client's external id is collected and null
        // ids become 0, so ids 5 and null give [5, 0].
        if (groupClients != null) {
            List<ShortClient> groupClients2 = groupClients;
            groupClientIdList = new ArrayList<>(n_2.r(groupClients2, 10));
            Iterator<ShortClient> itat = groupClients2.iterator();
            while (itat.hasNext()) {
                ShortClient its = itat.next();
                Integer externalId = its.getExternalId();
                groupClientIdList.add(externalId != null ? externalId : 0);
            }
        }
        appointmentViewModel.setGroupClientIds(groupClientIdList);
        appointmentViewModel.setStartTime(startTime);
        appointmentViewModel.setTitle(source.getTitle());
        appointmentViewModel.setBillingType(source.getBillingType());
        appointmentViewModel.setCptCodes(source.getCpt_codes());
        appointmentViewModel.setAddonDetails(source.getAddonDetails());
        // Recurrence settings come from the first recurring appointment, if any
        String period;
        RecurringAppointment recurringForPeriod;
        ArrayList<String> daysOfWeek;
        RecurringAppointment.TerminationType terminationTypeValue;
        Date terminationTime2;
        // The period is "" both when there is no recurring appointment and when its period is
        // null.
        if ((recurringForPeriod = u_2.W(source.getRecurringAppointments())) != null) {
            RecurringAppointment recurrenceAppointment = recurringForPeriod;

            period = recurrenceAppointment.getPeriod();
            if (period == null) {
                period = "";
            }
        } else {
            period = "";
        }
        appointmentViewModel.setPeriod(period);
        // The frequency defaults to 0 when there is no recurring appointment or when its frequency
        // is null.
        RecurringAppointment recurringForFrequency = u_2.W(source.getRecurringAppointments());
        value = recurringForFrequency != null ? recurringForFrequency.getFrequency() : null;
        Integer frequency = value != null ? value : 0;
        appointmentViewModel.setFrequency(frequency);
        RecurringAppointment recurringForDays = u_2.W(source.getRecurringAppointments());
        // The days default to a new empty list rather than null, so the form always gets a list.
        if (recurringForDays == null) {
            daysOfWeek = new ArrayList<>();
        } else {
            daysOfWeek = recurringForDays.getDaysOfWeek();
            if (daysOfWeek == null) {
                daysOfWeek = new ArrayList<>();
            }
        }
        ArrayList<String> daysOfWeekList = daysOfWeek;
        appointmentViewModel.setDaysOfWeek(daysOfWeekList);
        RecurringAppointment recurringForTermination = u_2.W(source.getRecurringAppointments());
        terminationTypeValue = recurringForTermination != null ? recurringForTermination.getTerminationTypeValue() : null;
        // The termination type defaults to AFTER, which pairs with the count default of 0 below.
        RecurringAppointment.TerminationType typeValue = terminationTypeValue != null ? terminationTypeValue : RecurringAppointment.TerminationType.AFTER;
        appointmentViewModel.setTerminationType(typeValue);
        // Left null when there is no recurring appointment. A stored termination time is passed
        // through unchanged, even if it is null.
        RecurringAppointment recurringForEndTime = u_2.W(source.getRecurringAppointments());
        if (recurringForEndTime != null) {
            terminationTime2 = recurringForEndTime.getTerminationTime();
        } else {
            terminationTime2 = null;
        }
        appointmentViewModel.setTerminationTime(terminationTime2);
        RecurringAppointment recurringForCount = u_2.W(source.getRecurringAppointments());
        value = recurringForCount != null ? recurringForCount.getAppointmentCount() : null;
        // A missing recurring appointment or a null count both give 0.
        Integer appointmentCount = value != null ? value : 0;
        appointmentViewModel.setAppointmentCount(appointmentCount);

        // Both collections are copied with the ArrayList copy constructor, so adding or removing
        // items on the view model leaves the appointment's lists unchanged. The elements
        // themselves are shared. Both getters must return non-null collections.
        appointmentViewModel.setNotes(new ArrayList<>(source.getNotes()));
        appointmentViewModel.setInvoices(new ArrayList<>(source.getInvoices()));

        return appointmentViewModel;
    }
}
