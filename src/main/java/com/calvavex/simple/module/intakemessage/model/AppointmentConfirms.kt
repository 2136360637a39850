/*
 * Wraps a list of DocumentRequest objects as one confirmation payload.
 */
package com.calvavex.simple.module.intakemessage.model

data class AppointmentConfirms(
    val documentRequests: List<DocumentRequest>
)
