/*
 * Lists the two periods a custom appointment repeat can use.
 */
package com.calvavex.simple.module.appointment.screens.form.screens.custom.data

enum class AppointmentFormFrequencyType {
    WEEKLY,
    MONTHLY
}
