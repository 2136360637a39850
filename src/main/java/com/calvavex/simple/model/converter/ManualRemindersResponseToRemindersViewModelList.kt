package com.calvavex.simple.model.converter

import com.calvavex.simple.model.ReminderOption
import com.calvavex.simple.model.converter.base.Converter
import com.calvavex.simple.model.converter.base.MapperyContext
import com.calvavex.simple.model.realm.Client
import com.calvavex.simple.module.appointmentreminders.model.ManualReminderItemViewModel
import com.calvavex.simple.module.appointmentreminders.model.ManualRemindersResponse
import app.common.core.dao.ClientDao
import app.common.core.dao.ClientQuery
import app.common.core.dao.ClientRelationshipQuery

class ManualRemindersResponseToRemindersViewModelList(dao: ClientDao) : Converter<ManualRemindersResponse, List<ManualReminderItemViewModel>> {

    private val clientAccessObject: ClientQuery = dao.clientQuery()
    private val relationshipAccessProvider: ClientRelationshipQuery = dao.clientRelationshipQuery()

    override fun sourceClass(): Class<ManualRemindersResponse> = ManualRemindersResponse::class.java

    /**
     * The cast is unchecked: generic arguments are erased, so the runtime class is plain
     * ArrayList.
     */
    override fun targetClass(): Class<List<ManualReminderItemViewModel>> = ArrayList<ManualReminderItemViewModel>()::class.java as Class<List<ManualReminderItemViewModel>>

    override fun convert(context: MapperyContext, source: ManualRemindersResponse): List<ManualReminderItemViewModel> {
        return mutableListOf<ManualReminderItemViewModel>().apply {
            // Appointment clients come first, then contacts; items with no client or no reminders
            // are dropped.
            source.clients?.mapNotNull { convertItem(it, true) }?.also { addAll(it) }
            source.contacts?.mapNotNull { convertItem(it) }?.also { addAll(it) }
        }
    }

    /**
     * Try to find a Client with external id matching item id.
     * If a Client isn't found in the local db, search for related
     * ClientRelationships and use the name from the first result
     *
     * @return ManualReminderItemViewModel associated with item or null if nothing can be found
     */
    private fun convertItem(item: ManualRemindersResponse.ContactItem, isAppointmentClient: Boolean = false): ManualReminderItemViewModel? {
        // A local client wins; otherwise the first relationship's name is used.
        val client = clientAccessObject.findClient(item.id) ?: relationshipAccessProvider.findRelationships(item.id).takeIf {
            it.isNotEmpty()
        }?.let {
            // This Client is built in memory and carries only externalId and firstName.
            Client().apply {
                externalId = item.id
                firstName = it[0].relatedClientName
            }
        }

        // Null reminders makes the whole item null. Options are sorted by apiValue.
        val items = item.reminders?.map { ReminderOption.from(it) }?.sortedBy { it.apiValue }?.toMutableList()
        return if (client != null && items != null) {
            ManualReminderItemViewModel(client, items).apply {
                this.isAppointmentClient = isAppointmentClient
                // With several options the first one that is not voice is preselected; a single
                // option is preselected even if it is voice.
                if (options.size > 1) {
                    //If more than 1 available option, set default to not voice
                    selectedOption.add(options.first {it != ReminderOption.VOICE})
                } else if (options.size == 1) {
                    selectedOption.add(options[0])
                }
            }
        } else {
            null
        }
    }
}
