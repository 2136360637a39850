/*
 * Carries the appointment fields that the service converts from the view model and sends to the
 * API. The core fields, from externalId through cpt_codes, are final and set only by the
 * constructor. The title, status, group and recurrence fields can also be replaced through setters
 * afterwards. The no-argument constructor delegates to the full one with zero, false or null for
 * every value.
 */
package com.calvavex.simple.module.appointmentform.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

/**
 * Appointment submission data class that organizes the various
 * fields that are passed between the viewmodel and the API.
 * <p>
 * Note: this data class uses a mix of snake/camel case field names
 */
public final class AppointmentFormRequest {

    /**
     * Only this field has a SerializedName, so Gson writes it as id, while every other field,
     * groupClientIds included, keeps its exact field name as its key.
     */
    @SerializedName("id")
    public final int externalId;
    /**
     * Unlike the primitive int and boolean fields, this is boxed and may be null, which is the
     * value the no-argument constructor gives it.
     */
    public final Boolean alert_status;
    public final int billing_type;
    public final boolean full_day;
    public final int duration;
    public final Date start_time;
    public final Date end_time;
    public final List<String> new_addons_list;
    public final Integer client_id;
    public final Integer clinician_id;
    public final String type;
    public final Integer office_id;
    public final int alert_minutes;
    public final List<AppointmentCptCodeRequest> cpt_codes;
    /**
     * From here down the fields are not final; they cover title, status, group clients and the
     * recurrence rule (termination type and time, frequency, count, period and days), and each one
     * has a setter.
     */
    public String title;
    public String this_type;
    public String status;
    public List<Integer> groupClientIds;
    public String termination_type;
    public Date termination_time;
    public int frequency;
    public Integer appointment_count;
    public String period;
    public List<String> days_of_week;

    /**
     * Arguments are stored as given, with no null checks. The lists are kept by reference, not
     * copied, so later changes to a list that was passed in show up in the request. The last
     * parameter, daysOfWeek, fills days_of_week.
     */
    public AppointmentFormRequest(
            int externalId, Boolean alert_status, int billing_type, boolean full_day,
            int duration, Date start_time, Date end_time, List<String> new_addons_list,
            Integer client_id, Integer clinician_id, String type, Integer office_id,
            int alert_minutes, List<AppointmentCptCodeRequest> cpt_codes,
            String title, String this_type, String status, List<Integer> groupClientIds,
            String termination_type, Date termination_time, int frequency, Integer appointment_count,
            String period, List<String> daysOfWeek
    ) {
        this.externalId = externalId;
        this.alert_status = alert_status;
        this.billing_type = billing_type;
        this.full_day = full_day;
        this.duration = duration;
        this.start_time = start_time;
        this.end_time = end_time;
        this.new_addons_list = new_addons_list;
        this.client_id = client_id;
        this.clinician_id = clinician_id;
        this.type = type;
        this.office_id = office_id;
        this.alert_minutes = alert_minutes;
        this.cpt_codes = cpt_codes;
        this.title = title;
        this.this_type = this_type;
        this.status = status;
        this.groupClientIds = groupClientIds;
        this.termination_type = termination_type;
        this.termination_time = termination_time;
        this.frequency = frequency;
        this.appointment_count = appointment_count;
        this.period = period;
        this.days_of_week = daysOfWeek;
    }

    public final int getAlert_minutes() {
        return alert_minutes;
    }

    public final Boolean getAlert_status() {
        return alert_status;
    }

    public final Integer getAppointment_count() {
        return appointment_count;
    }

    public final int getBilling_type() {
        return billing_type;
    }

    public final Integer getClient_id() {
        return client_id;
    }

    public final Integer getClinician_id() {
        return clinician_id;
    }

    public final List<AppointmentCptCodeRequest> getCpt_codes() {
        return cpt_codes;
    }

    public final List<String> getDays_of_week() {
        return days_of_week;
    }

    public final int getDuration() {
        return duration;
    }

    public final Date getEnd_time() {
        return end_time;
    }

    public final int getExternalId() {
        return externalId;
    }

    public final int getFrequency() {
        return frequency;
    }

    public final boolean getFull_day() {
        return full_day;
    }

    public final List<Integer> getGroupClientIds() {
        return groupClientIds;
    }

    public final List<String> getNew_addons_list() {
        return new_addons_list;
    }

    public final Integer getOffice_id() {
        return office_id;
    }

    public final String getPeriod() {
        return period;
    }

    public final Date getStart_time() {
        return start_time;
    }

    public final String getStatus() {
        return status;
    }

    public final Date getTermination_time() {
        return termination_time;
    }

    public final String getTermination_type() {
        return termination_type;
    }

    public final String getThis_type() {
        return this_type;
    }

    public final String getTitle() {
        return title;
    }

    public final String getType() {
        return type;
    }

    public final void setAppointment_count(Integer appointment_count) {
        this.appointment_count = appointment_count;
    }

    /**
     * The list is stored by reference, the same way the constructor stores it.
     */
    public final void setDays_of_week(List<String> values) {
        days_of_week = values;
    }

    public final void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public final void setGroupClientIds(List<Integer> groupClientIds) {
        this.groupClientIds = groupClientIds;
    }

    public final void setPeriod(String period) {
        this.period = period;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setTermination_time(Date terminationTime) {
        termination_time = terminationTime;
    }

    public final void setTermination_type(String terminationType) {
        termination_type = terminationType;
    }

    public final void setThis_type(String thisType) {
        this_type = thisType;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    /**
     * Traced through the delegation, this gives externalId 0, billing_type 0, full_day false,
     * duration 0, alert_minutes 0 and frequency 0, with every object field, alert_status and
     * appointment_count included, left null.
     */
    public AppointmentFormRequest() {
        this(
                0, null, 0, false, 0, null,
                null, null, null, null, null,
                null, 0, null, null, null,
                null, null, null, null, 0,
                null, null, null
        );
    }
}
