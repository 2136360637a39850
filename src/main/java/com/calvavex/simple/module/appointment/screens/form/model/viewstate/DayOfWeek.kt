/*
 * Days in Sunday-first order, so ordinal 0 is Sunday.
 */
package com.calvavex.simple.module.appointment.screens.form.model.viewstate

/**
 * value is the two-letter day code used in recurrence rules (BYDAY).
 */
enum class DayOfWeek(val value: String) {
    SUNDAY("SU"),
    MONDAY("MO"),
    TUESDAY("TU"),
    WEDNESDAY("WE"),
    THURSDAY("TH"),
    FRIDAY("FR"),
    SATURDAY("SA")
}
