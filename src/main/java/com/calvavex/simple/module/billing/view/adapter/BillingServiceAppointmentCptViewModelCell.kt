/*
 * Binds one billing row to its AppointmentCptViewModel and turns taps into edits of that model.
 * syncUiWithItem fills every view from the item and attaches small listener objects that hold the
 * model and this cell. The listeners, and the rate dialogs built here, write into the model and
 * then call the delegate's notifyDataSetChanged, which leads back into syncUiWithItem to redraw
 * the row. The model is the only shared state: rate, when not null, is an explicit total that
 * overrides ratePerUnit times numberOfUnits.
 */
package com.calvavex.simple.module.billing.view.adapter

import android.text.InputFilter
import android.text.InputType.TYPE_CLASS_NUMBER
import android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.module.billing.model.viewmodel.AppointmentCptViewModel
import com.calvavex.simple.module.billing.view.adapter.DecreaseUnitsClickListener
import com.calvavex.simple.module.billing.view.adapter.EditTextShowListener
import com.calvavex.simple.module.billing.view.adapter.IncreaseUnitsClickListener
import com.calvavex.simple.module.billing.view.adapter.ModifiersClickListener
import com.calvavex.simple.module.billing.view.adapter.RateInputOkListener
import com.calvavex.simple.module.billing.view.adapter.ResetRateClickListener
import com.calvavex.simple.module.billing.view.adapter.TotalRateClickListener
import core.shared.base.feature.input.text.filter.DecimalInputFilter
import core.shared.base.util.MoneyFormatter

@Layout(R.layout.layout_billing_item_cell)
class BillingServiceAppointmentCptViewModelCell(val view: View) : Cell<AppointmentCptViewModel, BillingServiceAppointmentCptViewModelCell.Delegate>(view) {

    /**
     * Implemented by the owner of the rows; every listener in this package calls
     * notifyDataSetChanged after changing the model, so the rows rebind with the new values.
     */
    interface Delegate : Cell.Listener {
        fun onItemServiceIdClicked(position: Int)
        fun onModifiersClicked(modifiers: MutableList<String>, key: String)
        fun removeItemClicked(id: Int)
        fun notifyDataSetChanged()
    }

    /**
     * Builds a numeric input dialog with a single OK button; RateInputOkListener parses the text
     * on OK and passes the Double to rateSetter, so the caller decides which model field gets the
     * value.
     */
    private fun showBillingRateDialog(
        @StringRes titleRes: Int,
        prefilledValue: String?,
        rateSetter: (input: Double) -> Unit
    ) {
        val con = itemView.context
        val context = con
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_billing_rate_input, null)
        val editText = dialogView.findViewById<AppCompatEditText>(R.id.rateEditText)
        editText.filters = arrayOf<InputFilter>(DecimalInputFilter())
        editText.keyListener = DigitsKeyListener.getInstance("0123456789.,")
        editText.inputType = TYPE_CLASS_NUMBER or TYPE_NUMBER_FLAG_DECIMAL
        editText.hint = context.getString(R.string.decimal_hint_double)
        // The prefill comes from "%1.2f" in the default locale and may hold a comma, such as
        // "12,50"; RateInputOkListener turns commas into dots before parsing.
        editText.setText(prefilledValue)

        // No cancel button is set; closing the dialog any other way leaves the model unchanged.
        val builder = AlertDialog.Builder(context, R.style.AlertDialogMaterialTheme_ButtonMargin)
            .setTitle(titleRes)
            .setView(dialogView)
            .setPositiveButton(R.string.ok, RateInputOkListener(editText, this, prefilledValue, titleRes, rateSetter))

        val alertDialog = builder.create()
        // The keyboard is raised only once the dialog is showing, with the focus on the rate
        // field.
        alertDialog.setOnShowListener(EditTextShowListener(editText))
        alertDialog.show()
    }

    /**
     * Edits ratePerUnit; the title follows the same rule as the row label set in syncUiWithItem,
     * "rate per unit" with unit billing and "total rate" without.
     */
    private fun showRatePerUnitDialog() {
        val viewModel = this.item
        val titleRes = if (viewModel != null && viewModel.unitBillingEnabled) {
            R.string.rate_per_unit
        } else {
            R.string.total_rate
        }

        val rate = viewModel?.ratePerUnit
        // A null or non-positive rate, such as 0.0, gives an empty field so the hint shows; 12.5
        // becomes "12.50".
        val filling: String = if (rate != null && rate > 0) "%1.2f".format(this.item?.ratePerUnit) else ""

        this.showBillingRateDialog(titleRes, filling) { input ->
            item?.ratePerUnit = input
        }

    }

    /**
     * Called by TotalRateClickListener and by the warning dialog; it sets rate, which from then on
     * overrides ratePerUnit times numberOfUnits.
     */
    internal fun showTotalRateDialog() {
        val totalRate = this.item?.calculatedRate()
        val editTextValue = "%1.2f".format(totalRate)

        this.showBillingRateDialog(R.string.total_rate, editTextValue) { input ->
            item?.rate = input
        }
    }

    /**
     * Shown when no explicit total exists yet and unit billing is on; the total rate dialog opens
     * only if the user confirms.
     */
    internal fun showWarningDialog() {
        val con = itemView.context
        val context = con ?: return
        val builder = AlertDialog.Builder(context, R.style.AlertDialogMaterialTheme)
            .setTitle(R.string.dialog_warning_editing_total_rate_title)
            .setMessage(R.string.dialog_warning_editing_total_rate_message)
            .setPositiveButton(R.string.dialog_warning_editing_total_btn) { _, _ ->
                showTotalRateDialog()
            }
        builder.show()
    }

    /**
     * Sets every view and click listener again on each bind, each listener built with the current
     * model. A null item leaves the views as they were.
     */
    override fun syncUiWithItem() {
        item?.let { viewModel ->

            itemView.findViewById<AppCompatTextView>(R.id.billing_cell_service_desc).text = viewModel.codeDescription
            itemView.findViewById<AppCompatTextView>(R.id.billing_cell_service_code).text = viewModel.code
            // adapterPosition is read when the tap happens, not at bind time.
            itemView.findViewById<LinearLayout>(R.id.billing_cell_service_holder).setOnClickListener {
                listener?.onItemServiceIdClicked(adapterPosition)
            }


            itemView.findViewById<AppCompatTextView>(R.id.billing_cell_units_count).text = viewModel.numberOfUnits.toString()
            itemView.findViewById<AppCompatImageView>(R.id.billing_cell_decrease_btn).setOnClickListener(DecreaseUnitsClickListener(viewModel, this))
            itemView.findViewById<AppCompatImageView>(R.id.billing_cell_increase_btn).setOnClickListener(IncreaseUnitsClickListener(viewModel, this))

            // With no explicit total, the per-unit rate row is shown and reset is hidden; once a
            // total is set, reset appears and sets rate back to null.
            if (viewModel.rate == null) {
                itemView.findViewById<AppCompatTextView>(R.id.reset_rate_btn).visibility = View.GONE
                itemView.findViewById<LinearLayout>(R.id.billing_cell_rate_per_unit_container).visibility = View.VISIBLE
                itemView.findViewById<AppCompatTextView>(R.id.reset_rate_btn).setOnClickListener(null)
            } else {
                itemView.findViewById<AppCompatTextView>(R.id.reset_rate_btn).visibility = View.VISIBLE
                itemView.findViewById<LinearLayout>(R.id.billing_cell_rate_per_unit_container).visibility = View.GONE
                itemView.findViewById<AppCompatTextView>(R.id.reset_rate_btn).setOnClickListener(ResetRateClickListener(viewModel, this))
            }

            // disable buttons if needed
            itemView.findViewById<AppCompatImageView>(R.id.billing_cell_decrease_btn).isEnabled = viewModel.numberOfUnits > 1
            // numberOfUnits is kept in 1..25 only by these flags: at 1 decrease is disabled, at 25
            // increase is disabled, and neither click listener checks the upper bound.
            itemView.findViewById<AppCompatImageView>(R.id.billing_cell_increase_btn).isEnabled = viewModel.numberOfUnits < 25

            itemView.findViewById<AppCompatTextView>(R.id.billing_cell_rate_per_unit_amount).text = MoneyFormatter.format(viewModel.ratePerUnit)
            itemView.findViewById<LinearLayout>(R.id.billing_rate_per_unit_holder).setOnClickListener {
                showRatePerUnitDialog()
            }

            if (viewModel.unitBillingEnabled) {
                itemView.findViewById<LinearLayout>(R.id.billing_cell_units_count_holder).visibility = View.VISIBLE
                itemView.findViewById<AppCompatTextView>(R.id.rate_per_unit_text).setText(R.string.rate_per_unit)
            } else {
                itemView.findViewById<LinearLayout>(R.id.billing_cell_units_count_holder).visibility = View.GONE
                itemView.findViewById<AppCompatTextView>(R.id.rate_per_unit_text).setText(R.string.total_rate)
            }

            itemView.findViewById<AppCompatTextView>(R.id.billing_cell_total_rate_amount).text = viewModel.rate.toString()
            itemView.findViewById<LinearLayout>(R.id.billing_total_rate).setOnClickListener(TotalRateClickListener(viewModel, this))

            // an explicitly set total rate wins over rate per unit times units
            val totalRate = if (viewModel.rate != null) {
                // rate is a mutable property and cannot be smart-cast after the null check, so the
                // elvis only satisfies the type.
                viewModel.rate ?: 0.0
            } else {
                // With rate null, ratePerUnit 10.0 and 3 units, this gives 30.0; with rate 45.0
                // the total is 45.0 whatever the units.
                viewModel.ratePerUnit * viewModel.numberOfUnits.toDouble()
            }
            val totalAsText = MoneyFormatter.format(totalRate)
            itemView.findViewById<AppCompatTextView>(R.id.billing_cell_total_rate_amount).text = totalAsText

            // only rows after the first one can be removed
            itemView.findViewById<LinearLayout>(R.id.billing_remove_btn_holder).visibility = if (adapterPosition > 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // The delegate gets the current adapter position as the id.
            itemView.findViewById<AppCompatTextView>(R.id.remove_btn).setOnClickListener {
                listener?.removeItemClicked(adapterPosition)
            }

            // hide unit rate and total rate if user cannot edit billing and only show total rate if unit billing is enabled
            if (!viewModel.userCanEditBilling) {
                itemView.findViewById<LinearLayout>(R.id.billing_rate_per_unit_holder).visibility = View.GONE
            } else {
                itemView.findViewById<LinearLayout>(R.id.billing_rate_per_unit_holder).visibility = View.VISIBLE
            }

            // Without unit billing the per-unit row already carries the "total rate" label, so the
            // separate total row is shown only when billing is editable and unit billing is on.
            if (!viewModel.userCanEditBilling || !viewModel.unitBillingEnabled) {
                itemView.findViewById<LinearLayout>(R.id.billing_total_rate).visibility = View.GONE
            } else {
                itemView.findViewById<LinearLayout>(R.id.billing_total_rate).visibility = View.VISIBLE
            }

            if (viewModel.modifiersEnabled) {
                itemView.findViewById<LinearLayout>(R.id.billing_modifiers_row).visibility = View.VISIBLE
                val modifiersSet = viewModel.modifiers
                val modifiers = modifiersSet.toList()
                // joinToString uses ", ", so ["A", "B"] shows as "A, B"; an empty list sets null
                // and clears the text.
                val modifierString = if (modifiers.isNotEmpty()) modifiers.joinToString() else null
                itemView.findViewById<AppCompatTextView>(R.id.billing_modifiers_item).text = modifierString
                itemView.findViewById<LinearLayout>(R.id.billing_modifiers_row).setOnClickListener(ModifiersClickListener(viewModel, this))
            } else {
                itemView.findViewById<LinearLayout>(R.id.billing_modifiers_row).visibility = View.GONE
            }
        }
    }
}
