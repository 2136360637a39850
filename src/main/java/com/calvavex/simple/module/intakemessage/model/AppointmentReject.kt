/*
 * Pairs a recipient id with the email body text for a rejection.
 */
package com.calvavex.simple.module.intakemessage.model

data class AppointmentReject(
        val recipientId: Int,
        val emailBodytext: String
)
