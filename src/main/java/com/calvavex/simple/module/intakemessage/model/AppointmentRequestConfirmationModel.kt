package com.calvavex.simple.module.intakemessage.model

/**
 * Exposes the documentRequests of the given IntakeRequest, read once at construction.
 */
class AppointmentRequestConfirmationModel(intakeRequest: IntakeRequest) {

    val appointmentConfirmation = intakeRequest.documentRequests
}
