/*
 * Holds one AppointmentFormRequest under the field recurringAppointment and exposes it through a
 * single getter. The constructor throws on null, and the class matches
 * AppointmentFormRequestWrapper except for that field name.
 */
package com.calvavex.simple.module.appointmentform.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * Wrapper around the request for a recurring appointment
 */
public final class RecurringAppointmentFormRequestWrapprer {
    public final AppointmentFormRequest recurringAppointment;

    public RecurringAppointmentFormRequestWrapprer(AppointmentFormRequest recurringAppointment) {
        Intrinsics.checkParameterIsNotNull(recurringAppointment, "recurringAppointment");
        this.recurringAppointment = recurringAppointment;
    }

    public final AppointmentFormRequest getRecurringAppointment() {
        return this.recurringAppointment;
    }
}
