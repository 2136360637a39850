/*
 * Turns the appointment form's view model into the AppointmentFormRequest that gets sent out.
 * convert reads scalar fields directly, uses addons and appointmentCpts to shape the two code
 * lists, and uses the repeat setting to decide which recurrence fields are filled in. The results
 * are passed by position to the request constructor, so a new request field means updating both
 * the local values and that argument list.
 */
package com.calvavex.simple.model.converter;

import com.calvavex.simple.model.appointment.Repeat;
import com.calvavex.simple.model.converter.base.Converter;
import com.calvavex.simple.model.converter.base.MapperyContext;
import com.calvavex.simple.model.realm.AddonDetail;
import com.calvavex.simple.model.realm.RecurringAppointment;
import com.calvavex.simple.module.appointmentform.model.AppointmentCptCodeRequest;
import com.calvavex.simple.module.appointmentform.model.AppointmentFormRequest;
import com.calvavex.simple.module.appointmentform.model.viewmodel.AppointmentFormViewModel;

import j.c0.r_2;
import j.p.m_2;
import j.p.n_2;
import j.v.c.i_2;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public final class AppointmentFormViewModelToAppointmentFormRequest implements Converter<AppointmentFormViewModel, AppointmentFormRequest> {

    /**
     * Returns null when addon details are null or empty, because a null list skips the code
     * collection and leaves the result null. Otherwise it returns the remaining codes, which is an
     * empty list rather than null when every code is left out.
     */
    private final List<String> addons(AppointmentFormViewModel source) {
        List<AddonDetail> addonDetails = source.getAddonDetails();
        if (addonDetails == null) {
            addonDetails = m_2.g();
        }
        if (addonDetails.isEmpty()) {
            return null;
        }
        List<AddonDetail> addonDetailList = source.getAddonDetails();
        List<String> addonsCodesList = null;
        if (addonDetailList != null) {
            List<AddonDetail> addonDetails2 = addonDetailList;
            List<String> codes = new ArrayList<>(n_2.r(addonDetails2, 10));
            Iterator<AddonDetail> itat = addonDetails2.iterator();
            while(itat.hasNext()) {
                AddonDetail it = itat.next();
                String str = it.getCode();
                // Null codes become "" so that the filter step below never receives a null.
                if (str == null) {
                    str = "";
                }
                codes.add(str);
            }
            // Blank codes are left out
            addonsCodesList = new ArrayList<>();
            Iterator<String> codeIterator = codes.iterator();
            while (codeIterator.hasNext()) {
                String code = codeIterator.next();
                if (!r_2.z(code)) {
                    addonsCodesList.add(code);
                }
            }
        }
        return addonsCodesList;
    }

    /**
     * Each CPT entry is converted through the shared context into an AppointmentCptCodeRequest.
     * The context's result must be a non-null list, and an empty result is sent as null.
     */
    private final List<AppointmentCptCodeRequest> appointmentCpts(MapperyContext context, AppointmentFormViewModel source) {
        List<AppointmentCptCodeRequest> cpts = context.convert(source.getCptCodes(), AppointmentCptCodeRequest.class);
        if (cpts.isEmpty()) {
            return null;
        }
        return cpts;
    }

    @Override
    public Class<AppointmentFormViewModel> sourceClass() {
        return AppointmentFormViewModel.class;
    }

    @Override
    public Class<AppointmentFormRequest> targetClass() {
        return AppointmentFormRequest.class;
    }

    @Override
    public AppointmentFormRequest convert(MapperyContext mapperyContext, AppointmentFormViewModel source) {
        i_2.d(mapperyContext, "context");
        i_2.d(source, "source");
        int externalId = source.getExternalId();
        Boolean alertStatus = source.getAlertStatus();
        int billingType = source.getBillingType();
        boolean fullDay = source.getFullDay();
        int duration = source.getDuration();
        Date startTime = source.getStartTime();
        Date endTime = source.getEndTime();
        List<String> addons = addons(source);
        // Only a positive client id is kept and anything else becomes 0: an id of -1 is sent as 0.
        Integer clientId = source.getClientId() > 0 ? source.getClientId() : 0;
        Integer sourceClinicianId = source.getClinicianId();
        Integer clinicianId = null;
        // Unlike clientId, a missing or non-positive clinician id becomes null, not 0. An id of 0
        // is sent as null, while 7 stays 7.
        if ((sourceClinicianId != null ? sourceClinicianId : 0) > 0) {
            clinicianId = source.getClinicianId();
        }
        Integer clinicianId2 = clinicianId;
        // The view model's type must be non-null, since name() is called on it. The request
        // carries the enum constant's name.
        String type = source.getType().name();
        Integer officeId = source.getOfficeId();
        int alertMinutes = source.getAlertMinutes();
        List<AppointmentCptCodeRequest> appointmentCpts = appointmentCpts(mapperyContext, source);
        String value;
        // A NEVER repeat sends no recurrence data, even if the view model still holds some:
        // termination type, time, count, period and days become null and frequency becomes 0.
        if (source.getRepeat() != Repeat.NEVER) {
            RecurringAppointment.TerminationType terminationType = source.getTerminationType();
            value = terminationType != null ? terminationType.getCopy() : null;
        } else {
            value = null;
        }
        String terminationType2 = value;
        Date date;
        // The termination time is sent only for ON_DATE and the count only for AFTER, so at most
        // one of them is set. A weekly repeat ending AFTER with a count of 5 sends count 5 and a
        // null time.
        if (source.getRepeat() != Repeat.NEVER && source.getTerminationType() == RecurringAppointment.TerminationType.ON_DATE) {
            date = source.getTerminationTime();
        } else {
            date = null;
        }
        Date terminationTime = date;
        int frequency;
        if (source.getRepeat() != Repeat.NEVER) {
            frequency = source.getFrequency();
        } else {
            frequency = 0;
        }
        int frequency2 = frequency;
        Integer countValue;
        if (source.getRepeat() != Repeat.NEVER && source.getTerminationType() == RecurringAppointment.TerminationType.AFTER) {
            int appointmentCount = source.getAppointmentCount();
            countValue = Integer.valueOf(appointmentCount);
        } else {
            countValue = null;
        }
        Integer appointmentCount2 = countValue;
        String period = source.getRepeat() != Repeat.NEVER ? source.getPeriod() : null;
        List daysOfWeek = source.getRepeat() != Repeat.NEVER ? source.getDaysOfWeek() : null;
        String title = source.getTitle();
        String thisType = source.getThisType();
        String statusNewClient = source.getStatus();
        List<Integer> groupClientIds = source.getGroupClientIds();
        // The arguments are positional. Title, thisType, status and group ids come before the
        // recurrence values, and this order must match AppointmentFormRequest's constructor.
        return new AppointmentFormRequest(externalId, alertStatus, billingType, fullDay, duration, startTime, endTime, addons, clientId, clinicianId2, type, officeId, alertMinutes, appointmentCpts, title, thisType, statusNewClient, groupClientIds, terminationType2, terminationTime, frequency2, appointmentCount2, period, daysOfWeek);
    }
}
