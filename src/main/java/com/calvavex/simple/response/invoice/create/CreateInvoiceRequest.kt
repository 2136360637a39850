/*
 * Builds the request body for creating an invoice from one client and one appointment, as nested
 * classes that Gson writes under their SerializedName keys. The public constructor takes the two
 * ids and fills every level, adding the fixed type strings from the private companion. The primary
 * constructor stays private, so callers cannot supply their own type values. Calling it with "c1"
 * and "a1" gives data.type "invoices", data.relationships.client.data {id "c1", type "clients"}
 * and data.relationships.appointments.data as [{id "a1", type "appointments"}].
 */
package com.calvavex.simple.response.invoice.create

import com.google.gson.annotations.SerializedName

class CreateInvoiceRequest private constructor(
    @SerializedName("data")
    val data: Data
) {

    constructor(clientId: String, appointmentId: String) : this(
        Data(
            type = TYPE_INVOICES,
            relationships = Data.Relationships(
                client = Data.Relationships.Client(
                    data = Data.Relationships.Client.ClientData(
                        id = clientId,
                        type = TYPE_CLIENTS
                    )
                ), appointments = Data.Relationships.Appointments(
                    data = listOf(
                        Data.Relationships.Appointments.AppointmentData(
                            id = appointmentId,
                            type = TYPE_APPOINTMENTS
                        )
                    )
                )
            )
        )
    )

    class Data(
        @SerializedName("type")
        val type: String,
        @SerializedName("relationships")
        val relationships: Relationships
    ) {
        class Relationships(
            @SerializedName("client")
            val client: Client,
            @SerializedName("appointments")
            val appointments: Appointments
        ) {
            class Client(
                @SerializedName("data")
                val data: ClientData
            ) {
                class ClientData(
                    @SerializedName("id")
                    val id: String,
                    @SerializedName("type")
                    val type: String
                )
            }

            /**
             * Holds a list even though the public constructor always puts exactly one appointment
             * in it, so the JSON value is an array.
             */
            class Appointments(
                @SerializedName("data")
                val data: List<AppointmentData>
            ) {
                class AppointmentData(
                    @SerializedName("id")
                    val id: String,
                    @SerializedName("type")
                    val type: String
                )

            }
        }
    }

    /**
     * Private, so these type strings are reachable only inside this class.
     */
    private companion object {
        const val TYPE_INVOICES = "invoices"
        const val TYPE_CLIENTS = "clients"
        const val TYPE_APPOINTMENTS = "appointments"
    }
}
