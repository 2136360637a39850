/*
 * Assembles a ClientContactViewState row for one client relationship. convert looks up the primary
 * and related clients through the DataAccessProvider and builds the relationship label. It then
 * derives the portal access color and decides email and phone reminders from the practice settings
 * together with the related client's consents. The related client may be null, and the reads on it
 * below use safe calls.
 */
package com.calvavex.simple.model.converter

import com.calvavex.simple.R
import com.calvavex.simple.database.DataAccessProvider
import com.calvavex.simple.model.ReminderOption
import com.calvavex.simple.model.converter.base.Converter
import com.calvavex.simple.model.converter.base.MapperyContext
import com.calvavex.simple.model.realm.ClientRelationship
import com.calvavex.simple.module.clientdetails.clientcontacts.model.ClientContactViewState
import com.calvavex.simple.module.clientformrelationship.model.ClientFormRelationshipViewState
import com.calvavex.simple.util.stringprovider.StringResources
import settings.AppSettings

class ClientFormRelationshipStateToClientContactViewState(
        val dao: DataAccessProvider,
        val stringProvider: StringResources,
        val preferenceRepository: AppSettings
) : Converter<ClientFormRelationshipViewState, ClientContactViewState> {

    override fun sourceClass(): Class<ClientFormRelationshipViewState> = ClientFormRelationshipViewState::class.java

    override fun targetClass(): Class<ClientContactViewState> = ClientContactViewState::class.java

    override fun convert(context: MapperyContext, source: ClientFormRelationshipViewState): ClientContactViewState {
        // Each id is looked up with clientDao.findById and the result is passed through
        // dao.insert. primary is read only for its thisType, while relative feeds the status,
        // portal, reminder and contact fields.
        val primary = dao.insert(dao.clientDao.findById(source.clientId))
        val relative = dao.insert(dao.clientDao.findById(source.relatedClientId))
        val clientRelName = source.humanizedRelationshipName()
        // With emergencyContact set, the humanized name is placed into the and_emergency_contact
        // string; the couple override below replaces this whole label, suffix included.
        val clientRel = if (!source.emergencyContact) clientRelName else stringProvider.formatStrings(R.string.and_emergency_contact, clientRelName)

        //if other and client is a couple, set 'member of couple'
        val clientRelationshipName = if (source.relationshipName == "other" && primary?.thisType == "ClientCouple") {
            stringProvider.formatStrings(R.string.member_of_couple)
        } else {
            clientRel
        }

        val role = ClientRelationship.status(relative, stringProvider)

        // Cases are tried in order. Access off gives RED even if the related client has signed in,
        // access on with a recorded currentSignInAt gives GREEN, and access on without one, or
        // with no related client, gives ORANGE.
        val portalAccess = when {
            !source.clientPortalAccess -> ClientContactViewState.ClientPortalState.RED
            relative?.clientAccess?.currentSignInAt != null -> ClientContactViewState.ClientPortalState.GREEN
            source.clientPortalAccess -> ClientContactViewState.ClientPortalState.ORANGE
            else -> ClientContactViewState.ClientPortalState.RED
        }

        //reminder email
        val preferences = preferenceRepository.setting.practiceSettings
        // An email reminder is set only when a reminder email id is given, the practice enables
        // email reminders, and the related client's email with that externalId has
        // emailConsentGiven true; its hours come from emailReminderHrs.
        var reminderEmail: ClientContactViewState.ReminderState? = null
        source.reminderEmailId?.let { reminderEmailId ->
            if (preferences.enableEmailReminders) {
                if (relative?.emails?.find { it.externalId == reminderEmailId }?.emailConsentGiven == true) {
                    reminderEmail = ClientContactViewState.ReminderState(
                            ReminderOption.EMAIL,
                            preferences.emailReminderHrs
                    )
                }
            }
        }

        //reminder phone
        var reminderPhone: ClientContactViewState.ReminderState? = null
        // A phone reminder needs an id, a type and a matching phone on the related client; the
        // type string is mapped through ReminderOption.from.
        source.reminderPhoneId?.let { reminderPhoneId ->
            source.phoneReminderType?.let { reminderPhoneType ->
                relative?.phones?.firstOrNull {
                    it.externalId == reminderPhoneId
                }?.let { phone ->
                    when (ReminderOption.from(reminderPhoneType)) {
                        // VOICE requires practice voice reminders and leaveVoiceMessage true and
                        // uses voiceReminderHrs. SMS mirrors this with the text settings, and any
                        // other option leaves the phone reminder null.
                        ReminderOption.VOICE ->
                            if (preferences.enableVoiceReminders && phone.leaveVoiceMessage == true) {
                                reminderPhone = ClientContactViewState.ReminderState(
                                        ReminderOption.VOICE,
                                        preferences.voiceReminderHrs
                                )
                            }
                        ReminderOption.SMS ->
                            if (preferences.enableSmsReminders && phone.leaveTextMessage == true) {
                                reminderPhone = ClientContactViewState.ReminderState(
                                        ReminderOption.SMS,
                                        preferences.smsReminderHrs
                                )
                            }
                        else -> {
                        }
                    }
                }
            }
        }

        // clientPortalAccess is reported true only when the flag is set and the related client was
        // found; isError is true whenever source.errors is non-empty.
        return ClientContactViewState(
                headerTitle = stringProvider.formatStrings(R.string.relationships),
                contact = relative,
                billingDelegation = source.billingDelegation,
                clientPortalAccess = source.clientPortalAccess && relative != null,
                clientPortalAccessStatus = portalAccess,
                relationshipName = clientRelationshipName,
                relatedClientName = source.relatedClientName,
                status = role,
                emailReminder = reminderEmail,
                phoneReminder = reminderPhone,
                isError = source.errors.isNotEmpty()
        )
    }
}
