/*
 * Turns one NetworkReminder into a ReminderViewState. From its creation time it derives a day
 * number, and from that day and the reminder type a group id. The type also picks an icon, and two
 * ids are parsed out of the title text. Both title parsers catch every exception and fall back to
 * null or zero, so a title they cannot read yields a fallback value instead of an error.
 */
package com.calvavex.simple.model.converter

import android.text.Html
import com.calvavex.simple.R
import com.calvavex.simple.model.ReminderObject
import com.calvavex.simple.model.converter.base.Converter
import com.calvavex.simple.model.converter.base.MapperyContext
import com.calvavex.simple.response.reminders.NetworkReminder
import view.state.ReminderViewState
import org.joda.time.DateTime

class RemindersToRemindersViewStateConverter : Converter<NetworkReminder, ReminderViewState> {
    override fun sourceClass(): Class<NetworkReminder> = NetworkReminder::class.java
    override fun targetClass(): Class<ReminderViewState> = ReminderViewState::class.java

    override fun convert(context: MapperyContext, source: NetworkReminder): ReminderViewState {
        // Null when the reminder has no type string.
        val type = source.attributes.reminderType?.let { ReminderObject.ReminderType.typeValueOf(it) }

        // A missing createdAt falls back to time zero before its day of year is taken in the
        // default time zone.
        val dayOfYear = DateTime(source.attributes.createdAt?.time ?: 0L).dayOfYear().get()

        // For example, day 45 with the type at index 3 gives 4503; a null type has index -1,
        // giving 4499.
        val groupId = dayOfYear * 100 + ReminderObject.ReminderType.values().indexOf(type)

        return ReminderViewState(dayOfYear,
                source.attributes.createdAt,
                source.id.toLong(),
                source.attributes.reminderType,
                getRemindableId(source),
                source.attributes.reminderType,
                groupId,
                getClientHashedId(source),
                Html.fromHtml(source.attributes.title)?.toString() ?: source.attributes.title,
                getIconForType(type))
    }

    /**
     * Returns the text between "clients/" (eight characters, hence +8) and the next slash; with no
     * later slash, substring throws and the catch returns null.
     */
    private fun getClientHashedId(source: NetworkReminder): String? {
        return try {
            val title = source.attributes.title
            if (!title.contains("clients/")) {
                return null
            }
            val leftSlashIndex = title.indexOf("clients/") + 8
            val rightSlashIndex = title.indexOf("/", leftSlashIndex)
            title.substring(leftSlashIndex, rightSlashIndex)
        } catch (e: Exception) {
            null
        }
    }


    /**
     * A null type gives no icon; the DTP and MSE needed or update-needed pairs each share one
     * icon, and any type not listed gets the edit icon.
     */
    private fun getIconForType(typeValue: ReminderObject.ReminderType?): Int? {
        typeValue ?: return null

        return when (typeValue) {
            ReminderObject.ReminderType.ClientDTPNeeded, ReminderObject.ReminderType.ClientDTPUpdateNeeded -> R.drawable.ic_reminder_dtp
            ReminderObject.ReminderType.ClientMSENeeded, ReminderObject.ReminderType.ClientMSEUpdateNeeded -> R.drawable.ic_reminder_mse
            ReminderObject.ReminderType.PastApptWithoutNote -> R.drawable.ic_reminder_note
            ReminderObject.ReminderType.ClientWithBalance -> R.drawable.ic_reminder_billing
            else -> R.drawable.ic_reminder_edit
        }
    }

    /**
     * Parses the text between "appointments/" (13 characters) and "?source" as a number; any
     * failure, such as no "?source" marker or non-numeric text, returns 0.
     */
    private fun getRemindableId(source: NetworkReminder): Long {
        return try {
            val title: String = source.attributes.title
            val substring: String = title.substring(title.indexOf("appointments/") + 13, title.indexOf("?source"))
            substring.toLong()
        } catch (e: Exception) {
            0
        }
    }
}
