package com.calvavex.simple.module.appointment.reminder.list

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.module.appointment.reminder.SendVideoReminderPresenter
import app.binding.ReminderSettingsBinding
import model.SendReminderItem

/*
 * This is a viewHolder for list view of send video reminders
 */
@Layout(R.layout.adapter_item_send_video_reminder)
class SendReminderCell(view: View) :
    Cell<SendReminderItem,
        SendVideoReminderPresenter.SendReminderCellListener>(view) {
    private val binding = ReminderSettingsBinding.bind(view)

    // body text depends on whether the client has an email address and email consent
    private fun generateEmailBodyText(context: Context, data: SendReminderItem): String {
        // Missing email is checked before consent, so a client with no email always gets the
        // no-email text whatever the consent flag says.
        return when {
            !data.hasEmail -> context.getString(R.string.send_video_reminder_body_does_not_have_email, data.firstName)
            !data.hasEmailConsent -> context.getString(R.string.send_video_reminder_body_does_not_have_email_consent, data.firstName)
            else -> context.getString(R.string.send_video_reminder_body_has_email_and_consent, data.firstName)
        }
    }

    // body text depends on whether the client has a phone number and text consent
    private fun generateTextBodyText(context: Context, data: SendReminderItem): String {
        // Missing phone is checked before consent, so a client with no phone always gets the
        // no-phone text.
        return when {
            !data.hasPhone -> context.getString(R.string.send_video_reminder_body_does_not_have_phone, data.firstName)
            !data.hasPhoneConsent -> context.getString(R.string.send_video_reminder_body_does_not_have_phone_consent, data.firstName)
            else -> context.getString(R.string.send_video_reminder_body_has_phone_and_consent, data.firstName)
        }
    }

    @SuppressLint("DefaultLocale", "SetTextI18n")
    override fun syncUiWithItem() {
        // With no item bound, every view keeps whatever it showed before.
        item?.run {
            // set list view text
            binding.sendReminderTitle.text = firstName + " " + lastName
            val context = binding.root.context

            // set email reminder body
            binding.emailReminderBody.text = generateEmailBodyText(context, this)

            // set email toggle switch
            binding.emailReminderSwitch.setOnCheckedChangeListener(null)
            binding.emailReminderSwitch.isChecked = this.emailReminder

            // set email switch clickable
            binding.emailReminderSwitch.isEnabled = hasEmail && hasEmailConsent

            // Attached after isChecked is assigned, so the assignment above is not reported
            // through this listener. The callback passes this item's client and appointment ids.
            binding.emailReminderSwitch.setOnCheckedChangeListener { _, isChecked ->
                listener?.onEmailReminderToggled(isChecked, id, binding.emailReminderSwitch.isEnabled)
            }

            // sms separator and reminders will not be shown if isTextEnabled is false
            binding.smsReminderBody.visibility = if (this.isTextEnabled) View.VISIBLE else View.GONE
            binding.smsReminderSwitch.visibility = if (this.isTextEnabled) View.VISIBLE else View.GONE
            binding.separator.visibility = if (this.isTextEnabled) View.VISIBLE else View.GONE

            // When text is disabled, the SMS views are hidden above, so their checked state, text
            // and listener are not updated here.
            if (isTextEnabled) {
                // set text reminder toggle switch
                binding.smsReminderSwitch.setOnCheckedChangeListener(null)
                binding.smsReminderSwitch.isChecked = smsReminder

                // set sms switch clickable
                binding.smsReminderSwitch.isEnabled = hasPhone && hasPhoneConsent

                // set sms reminder body
                binding.smsReminderBody.text = generateTextBodyText(context, this)
                // Like the email listener, this is attached only after the switch state is set.
                binding.smsReminderSwitch.setOnCheckedChangeListener { _, isChecked ->
                    listener?.onSmsReminderToggled(isChecked, id, binding.smsReminderSwitch.isEnabled)
                }
            }
        }
    }
}
