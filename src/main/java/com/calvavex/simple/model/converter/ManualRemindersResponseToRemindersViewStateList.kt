/*
 * Builds the manual-reminder rows for a response by resolving each listed id to a client and
 * ordering its reminder options. Clients from the response are marked as appointment clients and
 * contacts are not; both land in one list, clients first. An id is looked up in the client store
 * first, then in that id's appointment records. Items that resolve to no client or carry no
 * reminders are dropped.
 */
package com.calvavex.simple.model.converter

import com.calvavex.simple.database.AppointmentQuery
import com.calvavex.simple.database.ClientDao
import com.calvavex.simple.database.DataAccessProvider
import com.calvavex.simple.model.ReminderOption
import com.calvavex.simple.model.converter.base.Converter
import com.calvavex.simple.model.converter.base.MapperyContext
import com.calvavex.simple.model.realm.Client
import com.calvavex.simple.module.appointmentreminders.model.ManualReminderItemViewState
import com.calvavex.simple.module.appointmentreminders.model.ManualRemindersResponse

class ManualRemindersResponseToRemindersViewStateList(dao: DataAccessProvider) : Converter<ManualRemindersResponse, List<ManualReminderItemViewState>> {
    private val clientAccessObject: ClientDao = dao.clientDao
    private val relationshipAccessProvider: AppointmentQuery = dao.appointmentQuery

    override fun convert(context: MapperyContext, source: ManualRemindersResponse): List<ManualReminderItemViewState> {
        val result = mutableListOf<ManualReminderItemViewState>()

        source.clients?.mapNotNullTo(result) {
            convertItem(it, true)
        }

        source.contacts?.mapNotNullTo(result) {
            convertItem(it)
        }

        return result
    }

    private fun convertItem(item: ManualRemindersResponse.ContactItem, isClient: Boolean = false): ManualReminderItemViewState? {
        var client = clientAccessObject.findById(item.id)
        // When no stored client exists, a minimal Client is made from the first appointment
        // record's related client name, keeping the item's id.
        if (client == null) {
            val relatedClients = relationshipAccessProvider.listForDay(item.id)
            if (relatedClients.isNotEmpty()) {
                client = Client().apply {
                    externalId = item.id
                    firstName = relatedClients[0].relatedClientName
                }
            }
        }

        // Options are sorted by apiValue ascending and then reversed, so the highest apiValue
        // comes first.
        val reminders = item.reminders?.mapTo(mutableListOf()) {
            ReminderOption.from(it)
        }?.sortedBy {
            it.apiValue
        }?.reversed()

        if (client == null || reminders == null) {
            return null
        }

        return ManualReminderItemViewState(client, reminders).apply {
            isAppointmentClient = isClient
            // With several options the first non-voice one is preselected, and first with a
            // predicate needs at least one such option to exist.
            if (options.size > 1) {
                // preselect the first option that is not voice
                selectedOption.add(options.first { it != ReminderOption.VOICE })
            } else if (options.size == 1) {
                selectedOption.add(options[0])
            }
        }
    }

    override fun sourceClass() = ManualRemindersResponse::class.java
    @Suppress("UNCHECKED_CAST")
    override fun targetClass() = ArrayList<ManualReminderItemViewState>().javaClass as Class<List<ManualReminderItemViewState>>
}
