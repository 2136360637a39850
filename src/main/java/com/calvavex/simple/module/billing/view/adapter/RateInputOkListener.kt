/*
 * Handles OK in the rate dialog: it parses the typed text as a Double, gives it to the setter
 * chosen by the cell, and refreshes the rows.
 */
package com.calvavex.simple.module.billing.view.adapter

import android.content.DialogInterface
import android.text.Editable
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatEditText
import t.a.a

internal class RateInputOkListener(val editText: AppCompatEditText, val cell: BillingServiceAppointmentCptViewModelCell, val prefilledValue: String?, @StringRes val titleRes: Int, val rateSetter: (input: Double) -> Unit) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        val text: Editable? = editText.text
        try {
            // accept both comma and dot as decimal separator
            rateSetter(text.toString().replace(',', '.').toDouble())
            cell.listener?.notifyDataSetChanged()
        } catch (ex: Exception) {
            a.c("exception: ${ex.message} input: $text")
        }
    }

}
