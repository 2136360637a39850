/*
 * Binds one contact row of the client details list from a ClientContactViewState. It shows the
 * relationship label, the contact name, portal access status with a coloured check icon, billing
 * delegation markers, a navigation arrow and email/phone reminder lines. syncUiWithItem reads the
 * item held by Cell and does nothing when it is null. Most branches set both VISIBLE and GONE, so
 * a recycled row does not keep the previous contact's state. Reminder lines are built by
 * reminderMessage, and row clicks send the attached Client through Listener.onItemClicked.
 */
package com.calvavex.simple.module.clientdetails.clientdetails.view.cell

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.model.humanizedNameResId
import com.calvavex.simple.model.realm.Client
import com.calvavex.simple.module.clientdetails.clientcontacts.model.ClientContactViewState
import com.calvavex.simple.module.clientdetails.clientcontacts.model.acceptedEmailReminder
import com.calvavex.simple.module.clientdetails.clientcontacts.model.acceptedPhoneReminder
import app.binding.ClientAccessInfoBinding
import androidx.appcompat.content.res.AppCompatResources
import java.util.Locale

@Layout(R.layout.adapter_new_item_client_contact)
class ClientContactViewStateNewCell(view: View) : Cell<ClientContactViewState, ClientContactViewStateNewCell.Listener>(view) {

    private val binding = ClientAccessInfoBinding.bind(view)

    /**
     * Gets the localized name of the reminder option, lowercases it with the device locale and
     * fills the reminder template with it and hoursBeforeAppointment. For example, an option whose
     * name is "Email" with 24 hours fills the template with "email" and 24.
     */
    @SuppressLint("DefaultLocale")
    private fun reminderMessage(
        reminderState: ClientContactViewState.ReminderState,
        context: Context
    ): String {
        val reminderName = reminderState.option.humanizedNameResId().let(context::getString)
        val time = reminderState.hoursBeforeAppointment
        return context.getString(
            R.string.client_contacts_appointment_reminders_message,
            reminderName.lowercase(Locale.getDefault()), time
        )
    }

    /**
     * Uses a tri-state flag: null gives the light-green check, which ORANGE passes in; true gives
     * green and false gives red. Drawables are resolved through AppCompatResources.
     */
    private fun setIcon(imageView: ImageView, value: Boolean?) {
        when (value) {
            null -> imageView.setImageDrawable(
                AppCompatResources.getDrawable(itemView.context, R.drawable.ic_check_lightgreen))
            else -> {
                val iconRes: Int = if (value) R.drawable.ic_check_green else R.drawable.ic_check_red
                imageView.setImageDrawable(AppCompatResources.getDrawable(itemView.context, iconRes))
            }
        }
    }

    override fun syncUiWithItem() {
        val item = item ?: return
        binding.relationshipName.text = item.relationshipName
        binding.relationshipName.visibility = if (item.isRelationshipVisible) VISIBLE else GONE

        binding.contactName.text = item.contactName()

        if (item.clientPortalAccess) {
            binding.accessStatus.text = item.status
            binding.accessStatus.visibility = VISIBLE
        } else {
            binding.accessStatus.text = ""
            binding.accessStatus.visibility = GONE
        }

        binding.responsibleForBillingImage.visibility =
            if (item.billingDelegation) VISIBLE else GONE

        // Any state other than these three leaves whatever image the view already holds.
        when (item.clientPortalAccessStatus) {
            ClientContactViewState.ClientPortalState.GREEN -> setIcon(binding.clientPortalImage, true)
            ClientContactViewState.ClientPortalState.RED -> setIcon(binding.clientPortalImage, false)
            ClientContactViewState.ClientPortalState.ORANGE -> setIcon(binding.clientPortalImage, null)
            else -> {}
        }

        // The portal icon and its label depend only on clientPortalAccess, whatever colour was
        // chosen above.
        binding.clientPortalImage.visibility = if (item.clientPortalAccess) VISIBLE else GONE
        binding.clientPortalAccess.visibility =
            if (item.clientPortalAccess) VISIBLE else GONE
        binding.responsibleForBillingImage.visibility =
            if (item.billingDelegation) VISIBLE else GONE
        binding.responsibleForBillingText.visibility =
            if (item.billingDelegation) VISIBLE else GONE

        // The arrow and the click handler are set up only when a Client record is attached,
        // because the listener needs a Client to pass on.
        if (item.contact != null) {
            itemView.setOnClickListener {
                listener?.onItemClicked?.invoke(item.contact!!)
            }
            binding.arrow.visibility = VISIBLE
        } else {
            binding.arrow.visibility = GONE
        }

        // The "no reminders" placeholder shows only when neither the email nor the phone reminder
        // is accepted.
        if (item.acceptedEmailReminder() || item.acceptedPhoneReminder()) {
            binding.remindersEmptyText.visibility = GONE
            binding.remindersEmptyImage.visibility = GONE
        } else {
            binding.remindersEmptyText.visibility = VISIBLE
            binding.remindersEmptyImage.visibility = VISIBLE
        }

        binding.remindersEmailText.visibility =
            if (item.acceptedEmailReminder()) VISIBLE else GONE
        binding.remindersEmailImage.visibility =
            if (item.acceptedEmailReminder()) VISIBLE else GONE
        // The text is filled whenever a reminder object exists. Whether it is seen depends on
        // acceptedEmailReminder above.
        item.emailReminder?.let { emailReminder ->
            binding.remindersEmailText.text =
                reminderMessage(
                    emailReminder,
                    binding.root.context
                )
        }

        binding.remindersPhoneText.visibility =
            if (item.acceptedPhoneReminder()) VISIBLE else GONE
        binding.remindersPhoneImage.visibility =
            if (item.acceptedPhoneReminder()) VISIBLE else GONE
        // Same pattern as the email reminder: the text comes from phoneReminder and
        // acceptedPhoneReminder controls visibility.
        item.phoneReminder?.let { emailReminder ->
            binding.remindersPhoneText.text =
                reminderMessage(
                    emailReminder,
                    binding.root.context
                )
        }
    }

    /**
     * The row click reports the contact's Client, not the view state.
     */
    class Listener(
        val onItemClicked: (Client) -> Any?,
    ) : Cell.Listener
}
