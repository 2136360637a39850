/*
 * Nests one AppointmentFormRequest under an appointment property for the request body.
 */
package com.calvavex.simple.module.appointment.screens.form.model

class AppointmentFormRequestWrapper(
    val appointment: AppointmentFormRequest
)
