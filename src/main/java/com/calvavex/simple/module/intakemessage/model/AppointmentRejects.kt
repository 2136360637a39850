/*
 * Holds rejections, which Gson maps to and from the document_requests key.
 */
package com.calvavex.simple.module.intakemessage.model

import com.google.gson.annotations.SerializedName

data class AppointmentRejects(
    @SerializedName("document_requests") val appointmentRejects: List<AppointmentReject>
)
