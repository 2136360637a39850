/*
 * Models three client variants, Contact, Client and Couple, as subclasses of a sealed base, so a
 * when over them needs no else branch once all three are handled. Each variant has its own
 * Attributes but shares with the base an id, an optional Meta and a Relationships block.
 * Relationships lists phones, emails and client relationships only as id references. A response's
 * included list can hold NetworkClient records of any of the three variants, which
 * ClientResponse.getRelatedClients returns together.
 */
package com.calvavex.simple.response.client

import com.google.gson.annotations.SerializedName
import com.calvavex.simple.response.JsonApiElement
import com.calvavex.simple.response.NetworkItemWithId
import java.util.Date

sealed class NetworkClient {

    abstract val id: String
    /**
     * Null when the payload carries no meta object, so invoicesCount is only reachable after a
     * null check.
     */
    abstract val meta: Meta?
    abstract val relationships: Relationships

    /**
     * The three lists hold id references only, with no attributes of the referenced phones, emails
     * or relationships.
     */
    class Relationships(
        @field:SerializedName("phones")
        val phones: Phones,
        @field:SerializedName("emails")
        val emails: Emails,
        @field:SerializedName("clientRelationships")
        val clients: Clients
    ) {

        class Phones(
            @field:SerializedName("data")
            val data: List<NetworkItemWithId>
        )

        class Clients(
            @field:SerializedName("data")
            val data: List<NetworkItemWithId>
        )

        class Emails(
            @field:SerializedName("data")
            val data: List<NetworkItemWithId>
        )
    }

    class Meta(
        @field:SerializedName("invoicesCount")
        val invoicesCount: Int
    )

    class Contact(
        @field:SerializedName("id")
        override val id: String,
        @field:SerializedName("attributes")
        val attributes: Attributes,
        @field:SerializedName("relationships")
        override val relationships: Relationships,
        @field:SerializedName("meta")
        override val meta: Meta?
    ) : NetworkClient(), JsonApiElement {

        /**
         * preferredName is the only non-nullable name field for a contact, while first, last and
         * nick names may be null.
         */
        class Attributes(
            @field:SerializedName("firstName")
            val firstName: String?,
            @field:SerializedName("lastName")
            val lastName: String?,
            @field:SerializedName("preferredName")
            val preferredName: String,
            @field:SerializedName("nickname")
            val nickName: String?
        )

        companion object {
            /**
             * Type string for contacts; Client and Couple each declare their own value.
             */
            const val TYPE = "clientContacts"
        }
    }

    class Client(
        @field:SerializedName("id")
        override val id: String,
        @field:SerializedName("attributes")
        val attributes: Attributes,
        @field:SerializedName("relationships")
        override val relationships: Relationships,
        @field:SerializedName("meta")
        override val meta: Meta?
    ) : NetworkClient(), JsonApiElement {

        /**
         * enableSmsVoiceReminders and isMinor are kept as strings rather than booleans, so callers
         * compare text instead of testing a flag.
         */
        class Attributes(
            @field:SerializedName("firstName")
            val firstName: String?,
            @field:SerializedName("lastName")
            val lastName: String?,
            @field:SerializedName("nickname")
            val nickName: String?,
            @field:SerializedName("birthDate")
            val birthDate: Date?,
            @field:SerializedName("enableSmsvoiceReminders")
            val enableSmsVoiceReminders: String,
            @field:SerializedName("isMinor")
            val isMinor : String?
        )

        companion object {
            const val TYPE = "clients"
        }

    }

    class Couple(
        @field:SerializedName("id")
        override val id: String,
        @field:SerializedName("attributes")
        val attributes: Attributes,
        @field:SerializedName("relationships")
        override val relationships: Relationships,
        @field:SerializedName("meta")
        override val meta: Meta?
    ) : NetworkClient(), JsonApiElement {

        /**
         * A couple has no first or last name fields, only an optional birth date and nickname.
         */
        class Attributes(
            @field:SerializedName("birthDate")
            val birthDate: Date?,
            @field:SerializedName("nickname")
            val nickName: String?
        )

        companion object {
            const val TYPE = "clientCouples"
        }
    }
}
