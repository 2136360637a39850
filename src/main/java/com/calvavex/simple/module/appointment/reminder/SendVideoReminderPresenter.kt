/*
 * Builds the reminder choices for one appointment's client and sends the chosen video reminders to
 * the server. On view creation it fetches the client through the mobile API, caches the result in
 * the DAO and turns it into one row per contact: a couple's members, or the client plus related
 * clients. Those rows live in reminderList, which the cell listener mutates when a checkbox
 * changes and which sendReminders later reads. Every change re-evaluates whether any channel is
 * chosen and enables or disables sending. After a send, the view gets a readable summary of the
 * channels used.
 */
package com.calvavex.simple.module.appointment.reminder

import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.base.view.PresenterGenericSubscriber
import com.calvavex.simple.base.view.SimplePresenter
import com.calvavex.simple.database.ClientDao
import com.calvavex.simple.model.ReminderOption
import com.calvavex.simple.model.realm.Appointment
import com.calvavex.simple.model.realm.Client
import model.SendReminderItem as ReminderContact
import com.calvavex.simple.module.appointmentreminders.model.ManualRemindersResponse
import com.calvavex.simple.module.clientform.util.contactPreferredName
import app.settings.AppSettings2
import org.kodein.di.DIAware
import org.kodein.di.instance

class SendVideoReminderPresenter(kodein: DIAware, private val appointmentId: Long) :
    SimplePresenter<SendVideoReminderPresenter.View>(kodein) {

    private val preferences: AppSettings2 by kodein.instance()

    /**
     * Shared state: filled by buildItems, mutated by cellListener and read by
     * hasAnyReminderSelected and sendReminders.
     */
    private val reminderList: ArrayList<ReminderContact> = ArrayList()

    /**
     * Re-queried and copied out of Realm on every access, so each read reflects current stored
     * data.
     */
    val appointment: Appointment?
        get() = dao.copyFromRealm(dao.clinicianDefaults().getAppointmentById(appointmentId)) as Appointment?

    val client: Client?
        get() {
            val clientQuery: ClientDao = dao.clientDao()
            // With no appointment or no linked client, the lookup falls back to id 0.
            val appointmentClientId = appointment?.client?.id ?: 0
            return dao.copyFromRealm(clientQuery.findById(appointmentClientId)) as Client?
        }

    val cellListener: SendReminderCellListener = object : SendReminderCellListener {
        override fun onEmailReminderToggled(toggled: Boolean, clientId: Int, isEnabled: Boolean) {
            // Rows are matched on their id; if no row matches, nothing changes, but the send state
            // is still refreshed.
            reminderList.firstOrNull {
                it.id == clientId
            }?.emailReminder = toggled

            updateView()
        }

        override fun onSmsReminderToggled(toggled: Boolean, clientId: Int, isEnabled: Boolean) {
            reminderList.firstOrNull {
                it.id == clientId
            }?.smsReminder = toggled

            updateView()
        }
    }

    /**
     * True when at least one row has email or SMS on, e.g. one row with only SMS on gives true.
     */
    val hasAnyReminderSelected: Boolean
        get() = reminderList.any {
            it.emailReminder || it.smsReminder
        }

    /**
     * Without a resolvable client, no request is made and no rows are shown.
     */
    override fun onViewCreated() {
        client?.let {
            loadReminderClient(it)
        }

    }

    private fun loadReminderClient(client: Client) {
        // Couples and single clients are fetched from different endpoints, chosen by the same type
        // string that buildItems checks.
        val request = when (client.thisType) {
            "ClientCouple" -> mobileApiManager.getClientCouple(client.externalId)
            else -> mobileApiManager.getClient(client.externalId)
        }

        request
            .compose(screen.bindToLifecycle())
            .doOnSubscribe { screen.showHudDialog(stringProvider.formatStrings(R.string.loading)) }
            .map { c ->
                dao.clientDao().save(c)
                // The fresh client is saved before rows are built, so the row builders' DAO
                // lookups run after this save.
                buildItems(c)
            }
            .subscribe(PresenterGenericSubscriber(screen, {
                it?.let {
                    // The list shown is reminderList itself, so later toggles on it are seen by
                    // sendReminders without another copy.
                    screen.showItems(it as List<ReminderContact>)
                }
                // Sets the send button from whatever preselections the builders produced.
                updateView()
            }, { apiError.describe(it) }))
    }

    private fun buildItems(client: Client): List<ReminderContact> {
        // Cleared first so reloading does not duplicate rows.
        reminderList.clear()
        if (client.thisType == "ClientCouple") {
            reminderList.addAll(buildCoupleItems(client))
        } else {
            reminderList.add(buildSelfItem(client))
            reminderList.addAll(buildRelatedItems(client))
        }
        return reminderList
    }

    /**
     * Public hook for the view to recompute whether sending is allowed.
     */
    fun refreshSendEnabled() {
        updateView()
    }

    private fun updateView() {
        screen.setSendEnabled(hasAnyReminderSelected)
    }

    /**
     * Rows with no channel chosen are dropped; the rest are split by isContact into clients and
     * contacts.
     */
    private fun buildManualReminders(contactItems: List<ReminderContact>) =
        ManualRemindersResponse(
            clients = contactItems.filter {
                (it.emailReminder || it.smsReminder) && !it.isContact
            }.map {
                toContactItem(it)
            },
            contacts = contactItems.filter {
                (it.emailReminder || it.smsReminder) && it.isContact
            }.map {
                toContactItem(it)
            }
        )

    fun sendReminders() {
        // The payload is taken from reminderList at call time, so it carries the current toggle
        // states.
        val manualReminders = buildManualReminders(reminderList)
        mobileApiManager.sendManualReminders(appointmentId, manualReminders)
            .map {
                // The summary comes from the payload sent, not from the server reply.
                buildSummaryFor(
                    manualReminders
                )
            }
            .compose(screen.bindUntilDestroy())
            .doOnSubscribe {
                screen.showHudDialog(stringProvider.formatStrings(R.string.please_wait), false)
            }
            .subscribe(
                PresenterGenericSubscriber(screen, { s ->
                    screen.dismissHud()
                    // A null summary becomes an empty string for the view.
                    screen.returnReminderTypes(s as String? ?: "")
                }, { t ->
                    apiError.describe(t)
                })
            )
    }

    /**
     * Email maps to EMAIL and SMS to SMS_VIDEO; with both on, reminders holds the two values in
     * that order.
     */
    private fun toContactItem(contact: ReminderContact): ManualRemindersResponse.ContactItem {
        val reminders = ArrayList<String>()

        if (contact.emailReminder) {
            reminders.add(ReminderOption.EMAIL.apiValue)
        }

        if (contact.smsReminder) {
            reminders.add(ReminderOption.SMS_VIDEO.apiValue)
        }

        return ManualRemindersResponse.ContactItem(id = contact.id, reminders = reminders)
    }

    /**
     * Row for the appointment's own client, built with false as the second argument where related
     * and couple rows pass true.
     */
    private fun buildSelfItem(client: Client): ReminderContact {

        // Presence of any email or phone is checked apart from consent or text permission, which
        // need just one matching entry.
        val hasEmailAddress = client.emails.isNullOrEmpty().not()

        val hasConsentedEmailAddress = client.emails?.firstOrNull {
            it.emailConsentGiven
        } != null

        val hasPhoneNumber = client.phones.isNullOrEmpty().not()

        val hasTextMessageOk = client.phones?.firstOrNull {
            it.leaveTextMessage
        } != null

        // SMS is offered only when the client takes text reminders and both practice settings are on.
        val isSmsContact =
            client.phoneRemindersFlag == Client.PHONE_REMINDERS_TEXT && preferences.setting.practiceSettings.isClientAllowedToConfirmAppt && preferences.setting.practiceSettings.enableSmsReminders

        // The last two values combine presence with consent for email and with SMS eligibility,
        // phone and text permission for SMS; e.g. an email present but none consented gives false.
        return ReminderContact(
            client.externalId,
            false,
            client.contactPreferredName(),
            client.lastName ?: "",
            hasEmailAddress,
            hasConsentedEmailAddress,
            isSmsContact,
            hasPhoneNumber,
            hasTextMessageOk,
            hasEmailAddress && hasConsentedEmailAddress,
            isSmsContact && hasPhoneNumber && hasTextMessageOk
        )
    }

    /**
     * Rows for related clients, skipping hidden relationships and those with no reminderEmailId.
     */
    private fun buildRelatedItems(client: Client): List<ReminderContact> {
        val clientRelationships = client.clientRelationships

        val items = ArrayList<ReminderContact>()

        // Both practice settings must be on before any related contact can be an SMS contact.
        var smsContact =
            preferences.setting.practiceSettings.isClientAllowedToConfirmAppt && preferences.setting.practiceSettings.enableSmsReminders

        clientRelationships
            .filter {
                !it.isHidden && it.reminderEmailId != null
            }
            .forEach { clientRelationship ->
                (dao.copyFromRealm(dao.clientDao().findById(clientRelationship.relatedClientId)) as Client?)
                    ?.let {

                    val hasEmail = it.emails.isNullOrEmpty().not()
                    val emailConsent = it.emails?.firstOrNull { it.emailConsentGiven } != null

                    // With the practice settings on, a relationship of type "email" gives true and
                    // one of type "sms" gives false.
                    val isSmsContact =
                        smsContact && clientRelationship.phoneReminderType != "sms"

                    val hasPhone = it.phones.isNullOrEmpty().not()

                    val text = it.phones?.firstOrNull {
                        it.leaveTextMessage
                    } != null

                    val member = ReminderContact(
                        it.externalId,
                        true,
                        it.contactPreferredName(),
                        it.lastName ?: "",
                        hasEmail,
                        emailConsent,
                        isSmsContact,
                        hasPhone,
                        text,
                        false,
                        false
                    )

                    items.add(member)
                }
            }

        // Contacts with a selected reminder come first
        return items.sortedWith(compareByDescending { it.emailReminder || it.smsReminder })

    }

    /**
     * Rows for each member of a couple, taken from the couple's relationships.
     */
    private fun buildCoupleItems(client: Client): List<ReminderContact> {
        val smsContact =
            preferences.setting.practiceSettings.isClientAllowedToConfirmAppt && preferences.setting.practiceSettings.enableSmsReminders &&
                client.clientRelationships.count {
                    it.phoneReminderType != "sms"
                } == 2


        return client.clientRelationships.map { it.relatedClientId }.map {
            // Members missing from the DAO are filtered out before the cast below.
            dao.clientDao().findById(it)
        }.filter {
            it != null
        }.map { coupleMember ->
            coupleMember as Client

            val hasEmailAddress = coupleMember.emails.isNullOrEmpty().not()
            val hasConsentedEmailAddress = coupleMember.emails?.firstOrNull {
                it.emailConsentGiven
            } != null
            val hasPhoneNumber = coupleMember.phones.isNullOrEmpty().not()
            val hasTextMessageOk = coupleMember.phones?.firstOrNull {
                it.leaveTextMessage
            } != null

            // Both members share the same SMS eligibility, while email and phone checks are per
            // member.
            return@map ReminderContact(
                coupleMember.externalId,
                true,
                coupleMember.contactPreferredName(),
                coupleMember.lastName
                    ?: "",
                hasEmailAddress,
                hasConsentedEmailAddress,
                smsContact,
                hasPhoneNumber,
                hasTextMessageOk,
                hasEmailAddress && hasConsentedEmailAddress,
                smsContact && hasPhoneNumber && hasTextMessageOk
            )
        }
    }

    /**
     * Builds the summary shown after sending: the email text, the text-message text, or both
     * joined by the "and" string.
     */
    private fun buildSummaryFor(manualRemindersResponse: ManualRemindersResponse): String {
        var summary = ""

        // Clients and contacts are both checked, so one email anywhere in the payload adds the
        // email part.
        if (manualRemindersResponse.clients?.any {
                it.reminders?.contains(
                    ReminderOption.EMAIL.apiValue
                ) ?: false
            } == true ||
            manualRemindersResponse.contacts?.any {
                it.reminders?.contains(
                    ReminderOption.EMAIL.apiValue
                ) ?: false
            } == true
        ) {
            summary += stringProvider.formatStrings(
                R.string.reminder_option_email
            )

        }

        if (manualRemindersResponse.clients?.any {
                it.reminders?.contains(
                    ReminderOption.SMS_VIDEO.apiValue
                ) ?: false
            } == true ||
            manualRemindersResponse.contacts?.any {
                it.reminders?.contains(
                    ReminderOption.SMS_VIDEO.apiValue
                ) ?: false
            } == true
        ) {
            // The joining string is added only when the email part came first; a text-only payload
            // yields just the text string.
            if (summary.isEmpty() == false) {
                summary = summary + stringProvider.formatStrings(R.string.and)
            }

            summary += stringProvider.formatStrings(R.string.reminder_option_text)
        }
        return summary
    }

    /**
     * Cell callbacks carry the row id that cellListener matches against reminderList.
     */
    interface SendReminderCellListener : Cell.Listener {
        fun onEmailReminderToggled(toggled: Boolean, clientId: Int, isEnabled: Boolean)
        fun onSmsReminderToggled(toggled: Boolean, clientId: Int, isEnabled: Boolean)
    }

    /**
     * Screen contract: showItems receives the rows, setSendEnabled the send state and
     * returnReminderTypes the summary after a successful send.
     */
    interface View : SimplePresenter.PresenterScreen {
        fun returnReminderTypes(reminderTypes: String)
        fun showItems(data: List<ReminderContact>)
        fun setSendEnabled(isEnabled: Boolean)
    }

}
