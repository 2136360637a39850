/*
 * Stores one Realm record that links a client to another client, along with the related person's
 * name, phones, emails, reminder choices and flags. It also turns relationship codes into display
 * labels. The instance method passes its code to the companion lookup, which shares one
 * code-to-label map. The companion also builds a client-portal status line for a Client from that
 * client's access record.
 */
package com.calvavex.simple.model.realm

import com.calvavex.simple.R
import com.calvavex.simple.util.DateFormats
import com.calvavex.simple.util.stringprovider.StringResources
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class ClientRelationship : RealmObject() {
    @PrimaryKey
    var id: Int = 0
    var relatedClientId: Int = 0
    var relatedClientName: String? = null
    var relatedClientPhones: RealmList<Phone>? = null
    var relatedClientEmails: RealmList<Email>? = null
    var phoneReminderType: String? = null
    var reminderEmailId: Int? = null
    var reminderPhoneId: Int? = null
    var relationshipName: String? = null
    var clientId: Int = 0
    var billingDelegation: Boolean = false
    var isHidden: Boolean = false
    var emergencyContact: Boolean = false
    var clientPortalAccess: Boolean = false
    /**
     * By default this uses the stored relationshipName, and a null value becomes an empty string.
     * The empty string is not a key in the map, so an unset name comes out as "Other".
     */
    fun humanizedRelationshipName(rname: String = relationshipName.orEmpty()): String {
        return Companion.humanizedRelationshipName(rname)
    }

    companion object {
        const val RT_CHILD: String = "child"
        const val RT_DEPENDENT: String = "dependent"
        const val RT_FAMILY_MEMBER: String = "family_member"
        const val RT_GUARDIAN: String = "guardian"
        const val RT_OTHER: String = "other"
        const val RT_PARENT: String = "parent"
        const val RT_PARTNER: String = "partner"
        const val RT_PHYSICIAN: String = "physician"
        const val RT_PHYSICIAN_PAT: String = "physician_pat"
        const val RT_SPOUCE: String = "spouse"

        /**
         * The lookup falls back to "Other" for any code the map lacks. For example,
         * "physician_pat" gives "Patient", while "" or an unknown code gives "Other".
         */
        fun humanizedRelationshipName(rname: String): String = relationshipsMap[rname] ?: "Other"
        val relationshipsMap: Map<String, String> = mapOf(
            RT_DEPENDENT to "Dependent",
            RT_GUARDIAN to "Legal Guardian",
            RT_PHYSICIAN to "Physician",
            RT_PARENT to "Parent",
            RT_PARTNER to "Partner",
            RT_SPOUCE to "Spouse",
            RT_FAMILY_MEMBER to "Family Member",
            RT_CHILD to "Child",
            RT_PHYSICIAN_PAT to "Patient",
            RT_OTHER to "Other"
        )
        /**
         * This is a four-entry subset of relationshipsMap with the same labels. The child,
         * dependent, partner, spouse and both physician codes are left out.
         */
        val minorRelationshipsMap: Map<String, String> = mapOf(
            RT_PARENT to "Parent",
            RT_GUARDIAN to "Legal Guardian",
            RT_FAMILY_MEMBER to "Family Member",
            RT_OTHER to "Other"
        )

        /**
         * The checks run in order. An OTP_PENDING access status wins and returns the pending text
         * at once. Otherwise, a missing currentSignInAt gives invitation-sent text. That text is
         * the contact variant only when thisType is "ClientContact", and the client variant for
         * anything else, including a null contact. When a sign-in date exists, the result is
         * last-signed-in text.
         */
        fun status(contact: Client?, stringProvider: StringResources): String {
            contact?.clientAccess?.accessStatus?.let {
                when (it) {
                    ClientAccessStatus.OTP_PENDING -> {
                        return stringProvider.formatStrings(R.string.client_portal_pending)
                    }
                    else -> {}
                }
            }

            val date = contact?.clientAccess?.currentSignInAt
            return if (date == null) {
                val stringId = when (contact?.thisType) {
                    "ClientContact" -> R.string.client_portal_invitation_sent_contact
                    else -> R.string.client_portal_invitation_sent_client
                }

                stringProvider.formatStrings(stringId)
            } else {
                // A missing email becomes "", so the format string still receives its argument
                // alongside the formatted date.
                val email = contact?.clientAccess?.email ?: ""
                stringProvider.formatStrings(
                    R.string.client_portal_last_signed_in,
                    email,
                    DateFormats.onDateAtTimeFormat.format(date)
                )
            }
        }
    }
}
