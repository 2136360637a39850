/*
 * Binds one ClientContactViewState to a list row: relationship and contact names, portal-access
 * status, icons for portal access and billing, and appointment-reminder lines. syncUiWithItem
 * reads the bound item and, for most views, sets visibility in both branches of each condition, so
 * a reused row does not keep what a previous item showed. setIcon turns a three-way flag into a
 * green, red or orange check drawable, and reminderMessage builds the sentence for one reminder. A
 * tap on the row goes to ContactClickListener only when the item has a contact, and that listener
 * reports the contact through the cell's Listener.
 */
package com.calvavex.simple.module.clientdetails.clientcontacts.view.cell

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.model.humanizedNameResId
import com.calvavex.simple.model.realm.Client
import com.calvavex.simple.module.clientdetails.clientcontacts.model.ClientContactViewState
import com.calvavex.simple.module.clientdetails.clientcontacts.model.acceptedEmailReminder
import com.calvavex.simple.module.clientdetails.clientcontacts.model.acceptedPhoneReminder

@Layout(R.layout.adapter_item_client_contact)
class ClientContactViewStateCell(view: View) : Cell<ClientContactViewState, ClientContactViewStateCell.Listener>(view) {

    /**
     * Holds the row callback; onItemClicked receives the Client stored as the tapped row's contact
     * and is called from ContactClickListener.
     */
    class Listener(val onItemClicked: (client: Client) -> Any): Cell.Listener

    /**
     * Lowercases the localized channel name with the default locale, which is why the lint check
     * is suppressed, then puts it and the hour count into the reminder string; for example a name
     * of "Email" and 24 hours give the format arguments "email" and 24.
     */
    @SuppressLint("DefaultLocale")
    private fun reminderMessage(state: ClientContactViewState.ReminderState, context: Context): String {
        val humanizedName = context.getString(state.option.humanizedNameResId())
        val lowerCaseName = humanizedName.toLowerCase()

        return context.getString(R.string.client_contacts_appointment_reminders_message, lowerCaseName, state.hoursBeforeAppointment)
    }

    /**
     * true gives the green check, false the red and null the orange; billingDelegation is used as
     * a plain Boolean below, so the billing icon is only ever green or red, and only the portal
     * status reaches the orange case.
     */
    private fun setIcon(view: ImageView, contains: Boolean?) {
        contains?.let { result ->
            view.setImageDrawable(AppCompatResources.getDrawable(itemView.context, if (result) R.drawable.ic_check_green else R.drawable.ic_check_red))
        } ?: run {
            view.setImageDrawable(AppCompatResources.getDrawable(itemView.context, R.drawable.ic_check_orange))
        }
    }

    /**
     * Does nothing while item is null.
     */
    override fun syncUiWithItem() {
        item?.apply {
            itemView.findViewById<TextView>(R.id.relationshipName).text = this.relationshipName
            itemView.findViewById<TextView>(R.id.contactName).text = this.contactName()
            // Without portal access the status text is cleared as well as hidden, so a reused row
            // shows no stale status.
            if(this.clientPortalAccess) {
                (itemView.findViewById<TextView>(R.id.accessStatus)).text = status
                itemView.findViewById<TextView>(R.id.accessStatus).visibility = View.VISIBLE
            } else {
                itemView.findViewById<TextView>(R.id.accessStatus).text = ""
                itemView.findViewById<TextView>(R.id.accessStatus).visibility = View.GONE
            }

            setIcon(itemView.findViewById(R.id.responsibleForBillingImage), this.billingDelegation)

            // Only the drawable is chosen here; for example ORANGE passes null and shows the
            // orange check, while whether the image is visible at all is decided further down by
            // clientPortalAccess.
            when(this.clientPortalAccessStatus) {
                ClientContactViewState.ClientPortalState.GREEN -> {
                    itemView.findViewById<AppCompatImageView>(R.id.clientPortalImage).apply { setIcon(this, true) }
                }
                ClientContactViewState.ClientPortalState.RED -> {
                    itemView.findViewById<AppCompatImageView>(R.id.clientPortalImage).apply { setIcon(this, false) }
                }
                ClientContactViewState.ClientPortalState.ORANGE -> {
                    itemView.findViewById<AppCompatImageView>(R.id.clientPortalImage).apply { setIcon(this, null) }
                }
            }

            // none
            if (!this.clientPortalAccess && !this.billingDelegation) {
                itemView.findViewById<ImageView>(R.id.clientPortalImage).apply {
                    visibility = View.GONE
                }
                itemView.findViewById<TextView>(R.id.clientPortalAccess).apply {
                    visibility = View.GONE
                }
                itemView.findViewById<ImageView>(R.id.responsibleForBillingImage).apply {
                    visibility = View.GONE
                }
                itemView.findViewById<TextView>(R.id.responsibleForBillingText).apply {
                    visibility = View.GONE
                }
                // The none label appears only when neither portal access nor billing delegation is
                // set; the two blocks below set the same portal and billing views again, so their
                // final visibility is decided there.
                itemView.findViewById<TextView>(R.id.none).apply {
                    visibility = View.VISIBLE
                }
            } else {
                itemView.findViewById<TextView>(R.id.none).apply {
                    visibility = View.GONE
                }
            }

            // portal access
            if (this.clientPortalAccess) {
                // The portal image and its label are always shown or hidden together.
                itemView.findViewById<ImageView>(R.id.clientPortalImage).apply {
                    visibility = View.VISIBLE
                }
                itemView.findViewById<TextView>(R.id.clientPortalAccess).apply {
                    visibility = View.VISIBLE
                }
            } else {
                itemView.findViewById<ImageView>(R.id.clientPortalImage).apply {
                    visibility = View.GONE
                }
                itemView.findViewById<TextView>(R.id.clientPortalAccess).apply {
                    visibility = View.GONE
                }
            }

            // responsible for billing
            if (this.billingDelegation) {
                itemView.findViewById<ImageView>(R.id.responsibleForBillingImage).apply {
                    visibility =View.VISIBLE
                }
                itemView.findViewById<TextView>(R.id.responsibleForBillingText).apply {
                    visibility = View.VISIBLE
                }
            } else {
                itemView.findViewById<ImageView>(R.id.responsibleForBillingImage).apply {
                    visibility = View.GONE
                }
                itemView.findViewById<TextView>(R.id.responsibleForBillingText).apply {
                    visibility = View.GONE
                }
            }

            // Rows without a contact get no click listener and no arrow, so ContactClickListener's
            // non-null assertion on contact is only reached when a contact exists; clearing the
            // listener also stops a reused row from keeping the previous one.
            if(contact != null) {
                itemView.setOnClickListener(ContactClickListener(this, this@ClientContactViewStateCell))
                itemView.findViewById<ImageView>(R.id.arrow).apply {
                    visibility = View.VISIBLE
                }
            } else {
                itemView.setOnClickListener(null)
                itemView.findViewById<ImageView>(R.id.arrow).apply {
                    visibility = View.GONE
                }
            }

            // not accepted reminders
            val hasReminders = acceptedEmailReminder() || acceptedPhoneReminder()

            // Shown only when neither the email nor the phone reminder is accepted.
            val remindersEmptyText = itemView.findViewById<AppCompatTextView>(R.id.appointmentRemindersEmptyText)
            remindersEmptyText.visibility = if (hasReminders) View.GONE else View.VISIBLE

            val emailText = itemView.findViewById<AppCompatTextView>(R.id.appointmentRemindersEmailText)
            emailText.visibility = if (acceptedEmailReminder()) View.VISIBLE else View.GONE

            val emailImage = itemView.findViewById<AppCompatImageView>(R.id.appointmentRemindersEmailImage)
            emailImage.visibility = if (acceptedEmailReminder()) View.VISIBLE else View.GONE

            // The text is written only when emailReminder is non-null; its visibility above
            // depends on acceptedEmailReminder() alone.
            emailReminder?.apply {
                itemView.findViewById<TextView>(R.id.appointmentRemindersEmailText).text = reminderMessage(this, itemView.context)
            }

            val phoneText = itemView.findViewById<AppCompatTextView>(R.id.appointmentRemindersPhoneText)
            phoneText.visibility = if (acceptedPhoneReminder()) View.VISIBLE else View.GONE

            val phoneImage = itemView.findViewById<AppCompatImageView>(R.id.appointmentRemindersPhoneImage)
            phoneImage.visibility = if (acceptedPhoneReminder()) View.VISIBLE else View.GONE

            // Same pattern as the email line, applied to the phone reminder.
            phoneReminder?.apply {
                itemView.findViewById<TextView>(R.id.appointmentRemindersPhoneText).text = reminderMessage(this, itemView.context)
            }

        }
    }
}
