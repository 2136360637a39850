/*
 * Turns edited reminder rows back into a ManualRemindersResponse request. It keeps only rows with
 * at least one selected option and sends each row's client id with the apiValues of its
 * selections.
 */
package com.calvavex.simple.model.converter

import com.calvavex.simple.model.converter.base.Converter
import com.calvavex.simple.model.converter.base.MapperyContext
import com.calvavex.simple.module.appointmentreminders.model.ManualReminderItemViewState
import com.calvavex.simple.module.appointmentreminders.model.ManualRemindersResponse

class ManualRemindersViewStateToRequest : Converter<ArrayList<ManualReminderItemViewState>, ManualRemindersResponse> {
    override fun convert(context: MapperyContext, source: ArrayList<ManualReminderItemViewState>): ManualRemindersResponse {
        return ManualRemindersResponse(
            clients = source.find { it.isAppointmentClient && it.selectedOption.isNotEmpty() }?.let {
                listOf(it.transformFunc())
            },
            contacts = source.filter { !it.isAppointmentClient && it.selectedOption.isNotEmpty() }.takeIf { it.isNotEmpty() }?.map {
                it.transformFunc()
            }
        )
    }

    override fun sourceClass() = ArrayList<ManualReminderItemViewState>().javaClass
    override fun targetClass() = ManualRemindersResponse::class.java

    private val transformFunc: ManualReminderItemViewState.() -> ManualRemindersResponse.ContactItem = {
        ManualRemindersResponse.ContactItem(
            id = client.externalId,
            reminders = ArrayList(selectedOption.map { it.apiValue }),
        )
    }
}
