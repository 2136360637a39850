/*
 * Holds one AppointmentFormRequest under the field appointment and throws on null at construction.
 * The service wraps its request this way for every apiManager call except
 * postRecurringAppointment.
 */
package com.calvavex.simple.module.appointmentform.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * Wrapper around the request for the appointment API calls
 */
public final class AppointmentFormRequestWrapper {
    public final AppointmentFormRequest appointment;

    public AppointmentFormRequestWrapper(AppointmentFormRequest appointment) {
        Intrinsics.checkParameterIsNotNull(appointment, "appointment");
        this.appointment = appointment;
    }

    public final AppointmentFormRequest getAppointment() {
        return this.appointment;
    }
}
