/*
 * Body of an appointment create or update request, serialized with Gson. Most field names are the
 * JSON keys themselves, while externalId is sent as "id". Nullable fields default to null, and
 * recurrence defaults to an empty list.
 */
package com.calvavex.simple.module.appointment.screens.form.model

import com.google.gson.annotations.SerializedName
import java.util.Date

class AppointmentFormRequest(
    @SerializedName("id") val externalId: Long = 0,
    val alert_status: Boolean? = null,
    val billing_type: Int = 0,
    val full_day: Boolean = false,
    val duration: Int = 0,
    val start_time: Date? = null,
    val end_time: Date? = null,
    val new_addons_list: List<String>? = null,
    val client_id: Int? = null,
    val clinician_id: Int? = null,
    val type: String? = null,
    val office_id: Int? = null,
    val alert_minutes: Int = 0,
    val cpt_codes: List<AppointmentCptCodeRequest>? = null,
    val recurrence: List<String> = listOf(),
    var title: String? = null,
    var this_type: String? = null,
    var status: String? = null,
    var groupClientIds: List<Int>? = null
)
