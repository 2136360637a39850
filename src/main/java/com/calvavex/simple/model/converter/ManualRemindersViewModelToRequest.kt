/*
 * Builds a reminders request from edited reminder rows. Rows with no selected option are dropped.
 * One appointment-client row goes into clients and the other rows go into contacts. Each row
 * becomes a contact item carrying the client's external id and the API values of its selected
 * options.
 */
package com.calvavex.simple.model.converter

import com.calvavex.simple.model.converter.base.Converter
import com.calvavex.simple.model.converter.base.MapperyContext
import com.calvavex.simple.module.appointmentreminders.model.ManualReminderItemViewModel
import com.calvavex.simple.module.appointmentreminders.model.ManualRemindersResponse

class ManualRemindersViewModelToRequest : Converter<ArrayList<ManualReminderItemViewModel>, ManualRemindersResponse> {

    private val transformFunc: (ManualReminderItemViewModel) -> ManualRemindersResponse.ContactItem = {
        ManualRemindersResponse.ContactItem().apply{
            id = it.client.externalId
            // API values keep the order of selectedOption.
            reminders = it.selectedOption.map { option -> option.apiValue }
        }
    }

    override fun sourceClass(): Class<ArrayList<ManualReminderItemViewModel>> = ArrayList<ManualReminderItemViewModel>()::class.java as Class<ArrayList<ManualReminderItemViewModel>>

    override fun targetClass(): Class<ManualRemindersResponse> = ManualRemindersResponse::class.java

    override fun convert(context: MapperyContext, source: ArrayList<ManualReminderItemViewModel>): ManualRemindersResponse {

        return ManualRemindersResponse().apply{
            // Only the first appointment-client row with a selection is sent, and clients keeps
            // its default when there is none.
            source.find { it.isAppointmentClient && it.selectedOption.isNotEmpty() }?.let { clients = listOf(transformFunc(it)) }

            source.filter{ !it.isAppointmentClient && it.selectedOption.isNotEmpty() }.let {
                // Contacts is assigned only when at least one row qualifies, so otherwise it keeps
                // its default.
                if (it.isNotEmpty()) contacts = it.map(transformFunc)
            }
        }
    }
}
