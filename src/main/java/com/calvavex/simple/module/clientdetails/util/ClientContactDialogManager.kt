package com.calvavex.simple.module.clientdetails.util

import android.app.Activity
import android.content.Context
import com.calvavex.simple.R
import com.calvavex.simple.model.realm.Email
import com.calvavex.simple.model.realm.Phone
import com.calvavex.simple.util.ui.bottomdialog.BottomSheetCustomSingleChooseDialog
import com.calvavex.simple.util.ui.bottomdialog.BottomSheetExpandableDialog
import com.calvavex.simple.util.ui.bottomdialog.cell.ClientContactBottomSheetCell
import com.calvavex.simple.util.ui.bottomdialog.cell.ClientContactBottomSheetItem

/**
 * Manages display and action of a contact information dialog
 */
class ClientContactDialogManager {

    private val actions: ContactDialogs = ContactDialogs()

    /**
     * Opens a bottom sheet dialog with call, message and copy options for the given phone numbers
     *
     * @param activity
     * @param phones labelled phone numbers used to build the dialog items
     * @param hideCallerId whether calls are dialed with the caller id hidden
     * @param showConsent when false, the action is started directly instead of showing its dialog
     */
    fun showPhoneDialog(activity: Activity,
                        phones: List<Pair<String?, Phone>>,
                        hideCallerId: Boolean,
                        showConsent: Boolean = true) {

        BottomSheetExpandableDialog<ClientContactBottomSheetItem>(activity)
                .rule(Pair(ClientContactBottomSheetItem::class.java, ClientContactBottomSheetCell::class.java))
                .items<BottomSheetCustomSingleChooseDialog<ClientContactBottomSheetItem>>(buildPhoneItems(activity, phones))
                .showDoneButton<BottomSheetCustomSingleChooseDialog<ClientContactBottomSheetItem>>(false)
                .callback { dialog, item ->

                    val phone = item.data as Phone? ?: return@callback

                    // Header items carry no data and return above before reaching here, so tapping
                    // a header runs no action and leaves the sheet open.
                    when (item.type) {
                        ClientContactBottomSheetItem.ActionType.CALL -> {
                            if (!showConsent) {
                                // With showConsent false the intent starts at once, without the
                                // matching dialog. A null number is passed as an empty string.
                                actions.intents.dialNumber(activity, phone.number ?: "", hideCallerId)
                            }
                            // Otherwise the matching consent dialog is shown.
                            else actions.showCallDialog(activity, phone, hideCallerId)
                        }
                        ClientContactBottomSheetItem.ActionType.MESSAGE -> {
                            if (!showConsent) {
                                actions.intents.sendSms(activity, phone.number ?: "")
                            }
                            else actions.showSendMessageDialog(activity, phone)
                        }
                        ClientContactBottomSheetItem.ActionType.COPY -> {
                            if (!showConsent) {
                                actions.intents.copyText(activity, phone.number ?: "")
                            }
                            else actions.showCopyPhoneDialog(activity, phone)
                        }
                        else -> { }
                    }

                    // Reached by every item that carries data, including types the when ignores,
                    // so any such tap closes the sheet.
                    dialog.dismiss()
                }
                .show()
    }

    /**
     * Builds the dialog items for the given phone numbers
     *
     * @param context: Context
     * @param phones: List<Pair<String?, Phone>> set
     * @return List<ClientContactBottomSheetItem> set of data to create dialog items
     */
    private fun buildPhoneItems(context: Context, phones: List<Pair<String?, Phone>>): List<ClientContactBottomSheetItem> {
        val items = mutableListOf<ClientContactBottomSheetItem>()

        // Each phone adds an optional header, then call, message and copy rows in that order. For
        // example, two phones where only the first has a label give 1 + 3 + 3 = 7 items.
        phones.forEach { (label, phone) ->

            if (label != null) {
                // An unlabelled phone gets no header, so its rows follow straight after the
                // previous phone's rows.
                items += ClientContactBottomSheetItem(label, ClientContactBottomSheetItem.ActionType.HEADER)
            }

            // Every row for a phone holds the same Phone as data. Only the item type tells the
            // callback which action to take.
            items += ClientContactBottomSheetItem("${context.getString(R.string.client_contact_dialog_call_phone)} ${phone.number}", ClientContactBottomSheetItem.ActionType.CALL, phone)
            items += ClientContactBottomSheetItem(context.getString(R.string.client_contact_dialog_send_message), ClientContactBottomSheetItem.ActionType.MESSAGE, phone)
            items += ClientContactBottomSheetItem(context.getString(R.string.client_contact_dialog_copy), ClientContactBottomSheetItem.ActionType.COPY, phone)
        }

        return items
    }

    /**
     * Opens a bottom sheet dialog to show email options
     *
     * @param activity
     * @param emails labelled email addresses used to build the dialog items
     */
    fun showEmailDialog(activity: Activity, emails: List<Pair<String?, Email>>) {

        BottomSheetExpandableDialog<ClientContactBottomSheetItem>(activity)
                .rule(Pair(ClientContactBottomSheetItem::class.java, ClientContactBottomSheetCell::class.java))
                .items<BottomSheetCustomSingleChooseDialog<ClientContactBottomSheetItem>>(buildEmailItems(activity, emails))
                .showDoneButton<BottomSheetCustomSingleChooseDialog<ClientContactBottomSheetItem>>(false)
                .callback { dialog, item ->

                    val email = item.data as Email? ?: return@callback

                    // Only EMAIL and COPY carry an Email. A header's null data already returned
                    // above.
                    when (item.type) {
                        ClientContactBottomSheetItem.ActionType.EMAIL -> actions.showSendEmailDialog(activity, email)
                        ClientContactBottomSheetItem.ActionType.COPY -> actions.showCopyEmailDialog(activity, email)
                        else -> { }
                    }

                    dialog.dismiss()
                }
                .show()
    }

    /**
     * Builds the dialog items for the given email addresses
     *
     * @param context Context
     * @param emails: List<Pair<String?, Email>> set
     * @return List<ClientContactBottomSheetItem> set of data to create dialog items
     */
    private fun buildEmailItems(context: Context, emails: List<Pair<String?, Email>>): List<ClientContactBottomSheetItem> {
        val items = mutableListOf<ClientContactBottomSheetItem>()

        // Each email adds an optional header followed by an email row and a copy row. For example,
        // two labelled emails give 2 × 3 = 6 items.
        emails.forEach { (label, email) ->

            if (label != null) {
                items += ClientContactBottomSheetItem(label, ClientContactBottomSheetItem.ActionType.HEADER)
            }

            items += ClientContactBottomSheetItem("${context.getString(R.string.email)} ${email.address}", ClientContactBottomSheetItem.ActionType.EMAIL, email)
            items += ClientContactBottomSheetItem(context.getString(R.string.client_contact_dialog_copy), ClientContactBottomSheetItem.ActionType.COPY, email)
        }

        return items
    }
}
