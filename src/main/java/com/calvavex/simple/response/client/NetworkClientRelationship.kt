/*
 * Describes one link from a client to a related client, with flags for hiding and reminders and a
 * reference to the related client by id.
 */
package com.calvavex.simple.response.client

import com.google.gson.annotations.SerializedName
import com.calvavex.simple.response.JsonApiElement

class NetworkClientRelationship(
    @field:SerializedName("id")
    val id: String,
    @field:SerializedName("attributes")
    val attributes: Attributes,
    @field:SerializedName("relationships")
    val relationships: Relationships
): JsonApiElement {

    /**
     * Flags such as isHidden and billingDelegation are held as strings; phoneReminderType is the
     * only one that may be null.
     */
    class Attributes(
            @SerializedName("isHidden")
        val isHidden: String,
            @SerializedName("phoneReminderType")
        val phoneReminderType: String?,
            @SerializedName("enableEmailReminders")
        val enableEmailReminders: String,
            @SerializedName("billingDelegation")
        val billingDelegation: String
    )

    class Relationships(
        @field:SerializedName("relatedClient")
        val relatedClient: RelatedClient
    ) {

        /**
         * Carries only the related client's id, nested under data, with no attributes of that
         * client.
         */
        class RelatedClient(
            @field:SerializedName("data")
            val data: Data
        ) {

            class Data(
                @field:SerializedName("id")
                val id: String
            )
        }
    }

    companion object {
        const val TYPE = "clientRelationships"
    }
}
