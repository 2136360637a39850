/*
 * Screen where the user assembles the billed service codes for an appointment, edits their rates,
 * units and modifiers, and hands the final list and copay back to the caller.
 * BillingBuilderViewModel owns the state, and displayData renders it into one RecyclerView: a list
 * of code rows followed by a single footer row. Cell and footer callbacks are forwarded to the
 * view model. The view model in turn emits navigation events that open the picker, reorder and
 * modifier screens with distinct request codes. Their results come back through onActivityResult
 * and are passed to the view model again, and a close event ends the screen with RESULT_OK.
 */
package com.calvavex.simple.module.billing

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.BillingChooserBinding
import app.binding.BillingRateInputBinding
import app.binding.BillingServiceFooterBinding
import logging.AppLogger
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.BindingCell
import com.calvavex.simple.adapter.base.CellAdapter
import com.calvavex.simple.adapter.base.CellBindingAdapter
import com.calvavex.simple.base.viewmodel.BaseViewModelActivity
import com.calvavex.simple.base.viewmodel.KodeinViewModelFactory
import com.calvavex.simple.module.billing.model.AppointmentCpt
import com.calvavex.simple.module.billing.model.CptCode
import com.calvavex.simple.module.billing.model.viewstate.AppointmentCptViewState
import com.calvavex.simple.module.billing.model.viewstate.BillingBuilderViewState
import com.calvavex.simple.module.billing.model.viewstate.BillingServiceFooterViewState
import com.calvavex.simple.module.billing.view.adapter.BillingServiceCptCodesAdapter
import com.calvavex.simple.module.billing.view.adapter.BillingServiceFooterCell
import com.calvavex.simple.module.billingserviceorder.BillingServiceOrderArgs
import com.calvavex.simple.module.billingservicepicker.PickerArgs
import com.calvavex.simple.module.clientform.view.adapter.SectionHeaderAdapter
import com.calvavex.simple.util.extentions.showKeyboard
import app.extensions.DimensionUtils
import input.amount.DecimalInputFilter
import decoration.SpacingItemDecoration

class BillingBuilderActivity : BaseViewModelActivity<BillingBuilderViewState, BillingBuilderViewModel>(),
    BillingServiceCptCodesAdapter.CellDelegate,
    BillingServiceCptCodesAdapter.FooterClickListener {

    /**
     * The four request codes are distinct so that onActivityResult can tell which launched screen
     * is answering. KEY_MODIFIERS and KEY_TARGET_CPT are the extra names read from the modifiers
     * screen's result.
     */
    companion object {
        const val KEY_MODIFIERS = "modifiers"
        const val KEY_TARGET_CPT = "targetCptCode"
        private const val EDIT_SERVICE_CODE = 100
        private const val REORDER_SERVICES = 102
        private const val CREATE_SERVICE_CODE = 101
        private const val MODIFIERS_EDIT = 103
    }

    private lateinit var binding: BillingChooserBinding

    override val viewModel by viewModels<BillingBuilderViewModel> {
        KodeinViewModelFactory(kodein)
    }
    val adapter by lazy {
        CellAdapter<SectionHeaderAdapter.HeaderTitleProvider>(this)
    }
    private val bindingAdapter by lazy {
        BillingServiceCptCodesAdapter(this, this)
    }
    /**
     * The footer adapter inflates a BillingServiceFooterCell for every viewType, because the
     * footer has a single layout. displayData always supplies it a one-element list.
     */
    private val footer by lazy {
        object : CellBindingAdapter<BillingServiceFooterViewState, BillingServiceCptCodesAdapter.FooterClickListener>(this, this) {
            @Suppress("UNCHECKED_CAST")
            override fun <T: BindingCell<*, BillingServiceFooterViewState, BillingServiceCptCodesAdapter.FooterClickListener>> buildCellForType(
                layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int
            ): T {
                return BillingServiceFooterCell(
                    BillingServiceFooterBinding.inflate(
                        layoutInflater,
                        parent,
                        false
                    )
                ) as T
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BillingChooserBinding.inflate(layoutInflater)
        setContentView(binding.root)
        (args<BillingBuilderBundle>())?.let { viewModel.setArgs(it) }
        // Both the framework and the support action bar get the up arrow. Tapping it finishes in
        // onOptionsItemSelected without calling setResult, so the caller receives RESULT_CANCELED
        // and no codes.
        actionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        with(binding) {
            billingForm.apply {
                // 16dp is converted to pixels for the current screen density before being handed
                // to the spacing decoration.
                addItemDecoration(SpacingItemDecoration(0, DimensionUtils.dpToPx(16, this@BillingBuilderActivity), space = 1, isLastElementIncluded = false))
                layoutManager = LinearLayoutManager(this@BillingBuilderActivity)
                // ConcatAdapter places every code row first and the footer row last, so the footer
                // always sits below the list.
                adapter = ConcatAdapter(bindingAdapter, footer)
            }
        }

        // An editingPosition of -1 marks a new item and launches the picker with
        // CREATE_SERVICE_CODE (101); any other position uses EDIT_SERVICE_CODE (100). For example,
        // tapping the code of row 2 passes 2, and the picker is expected to return that position
        // as "item_position".
        subscribeEvent(viewModel.navigationLiveData) {
            when (it) {
                is CloseBillingAction -> finish(it.items, it.copay)
                is OpenCptCodePicker -> router.openBillingServicePicker(this, PickerArgs(it.cptCodes, it.editingPosition), if (it.editingPosition != -1) EDIT_SERVICE_CODE else CREATE_SERVICE_CODE)
                is OpenServiceOrderEvent -> router.openBillingServiceReorder(this, BillingServiceOrderArgs(it.items), REORDER_SERVICES)
                is OpenBillingModifiers -> router.openBillingModifiersEdit(this, it.modifiers, it.cptCode, MODIFIERS_EDIT)
            }
        }
    }

    /**
     * The codes travel as an array under "cptCodes" and the copay as a Double under "COPAY".
     * setResult must run before finish() so that the caller receives this data.
     */
    private fun finish(items: List<AppointmentCpt>, copay: Double) {
        val data = Intent().apply {
            putExtra("cptCodes", items.toTypedArray())
            putExtra("COPAY", copay)
        }
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    /**
     * A null state is ignored. Each emission replaces the contents of both adapters, and the title
     * switches on whether billing info is editable.
     */
    override fun displayData(data: BillingBuilderViewState?) {
        data ?: return
        setActionBarTitle(if (data.canEditBillingInfo) getString(R.string.choose_billing) else getString(R.string.choose_service_title))
        bindingAdapter.insertItems(data.appointmentCpts)
        footer.insertItems(listOf(data.footer))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.billing_codes_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            item.itemId == android.R.id.home -> {
                finish()
                return true
            }
            item.itemId == R.id.chooseBillingItem -> {
                viewModel.save()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Shared numeric entry dialog used for rate, total and units. Keys are limited to digits, dot
     * and comma, and on OK a comma becomes a dot, so "12,5" reaches the callback as 12.5. Text
     * that does not parse, such as an empty field, is logged and the callback is not called. There
     * is no cancel button, so dismissing the dialog changes nothing. The keyboard is requested
     * from the show listener, once the input is on screen.
     */
    private fun showBillingRateDialog(
        title: Int,
        message: String? = null,
        value: String,
        amount: (Double) -> Unit
    ) {
        val dialogView = BillingRateInputBinding.inflate(layoutInflater, binding.root, false)
        message?.let { dialogView.message.text = it }
        with(dialogView.input) {
            filters = arrayOf(DecimalInputFilter())
            keyListener = DigitsKeyListener.getInstance("0123456789.,")
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            hint = context.getString(R.string.decimal_hint_double)
            setText(value)
        }
        with(AlertDialog.Builder(this, R.style.AlertDialogMaterialTheme_ButtonMargin)) {
            setTitle(title)
            setView(dialogView.root)
            setPositiveButton(R.string.ok) { _, _ ->
                val input = dialogView.input.text.toString()
                try {
                    amount(input.replace(',', '.').toDouble())
                } catch (ex: Exception) {
                    AppLogger.e("exception: ${ex.message} input: $input")
                }
            }
            create().apply {
                setOnShowListener { showKeyboard(dialogView.input) }
            }.show()
        }
    }

    /**
     * The total-rate dialog opens only through the positive button. Dismissing the warning in any
     * other way leaves the total untouched.
     */
    private fun showWarningDialog(
        dataItem: AppointmentCptViewState
    ) {
        val builder = AlertDialog.Builder(this, R.style.AlertDialogMaterialTheme).apply {
            setTitle(R.string.dialog_warning_editing_total_rate_title)
            setMessage(R.string.dialog_warning_editing_total_rate_message)
            setPositiveButton(R.string.dialog_warning_editing_total_btn) { _, _ ->
                showTotalRateDialog(dataItem)
            }
        }
        builder.show()
    }

    /**
     * The title reflects whether unit billing is on. A positive rate is prefilled with two
     * decimals, so 45.5 shows as "45.50", while 0 leaves the field empty so the hint shows.
     * "%1.2f" follows the default locale and may produce "45,50", which the comma replacement in
     * showBillingRateDialog parses back.
     */
    override fun showRatePerUnitDialog(dataItem: AppointmentCptViewState) {
        showBillingRateDialog(
            title = if (dataItem.unitBillingEnabled) R.string.rate_per_unit else R.string.total_rate,
            value = if (dataItem.ratePerUnit > 0) "%1.2f".format(dataItem.ratePerUnit) else ""
        ) {
            viewModel.onRatePerUnitUpdated(dataItem, it)
        }
    }

    override fun showTotalRateEditWarningDialog(dataItem: AppointmentCptViewState) = showWarningDialog(dataItem)
    /**
     * The rate dialog opens from the dismiss listener, so it appears after "got it" and also after
     * the warning is closed by back or an outside tap.
     */
    override fun showCoinsuranceWarningDialog(dataItem: AppointmentCptViewState) {
        with(AlertDialog.Builder(this, R.style.AlertDialogMaterialTheme)) {
            setMessage(R.string.dialog_warning_coinsurance_message)
            setPositiveButton(R.string.got_it, null)
            setOnDismissListener { showRatePerUnitDialog(dataItem) }
            show()
        }
    }

    /**
     * The field is prefilled with the total computed by calculatedRate, using the same
     * two-decimal, locale-dependent format as the rate dialog.
     */
    override fun showTotalRateDialog(dataItem: AppointmentCptViewState) {
        showBillingRateDialog(
            title = R.string.total_rate,
            value = "%1.2f".format(dataItem.calculatedRate())
        ) { total ->
            viewModel.onTotalUpdated(dataItem, total)
        }
    }

    /**
     * Units go through the decimal dialog, so the view model receives a Double; for example,
     * typing "3" yields 3.0.
     */
    override fun showUnitsInputDialog(dataItem: AppointmentCptViewState) {
        showBillingRateDialog(
            title = R.string.units,
            message = getString(R.string.enter_number_of_units),
            value = dataItem.numberOfUnits.toString()
        ) {
            viewModel.onNumberOfUnitsUpdated(dataItem, it)
        }
    }

    override fun onItemServiceIdClicked(cptCode: String, editingPosition: Int) {
        viewModel.onCptCodeClicked(cptCode, editingPosition)
    }

    /**
     * Every branch requires RESULT_OK, so cancelled screens change nothing. For an edit, a missing
     * "item_position" falls back to 0, and itemPosition is null only when no intent came back. A
     * created code is passed with position -1, the same value that chose CREATE_SERVICE_CODE.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            resultCode == Activity.RESULT_OK && requestCode == EDIT_SERVICE_CODE -> {
                val cptCode: CptCode? = data?.getParcelableExtra("cpt_code")
                val itemPosition = data?.getIntExtra("item_position", 0)
                if (cptCode != null && itemPosition != null) viewModel.updateCptCodeOfItem(itemPosition, cptCode)
            }
            resultCode == Activity.RESULT_OK && requestCode == REORDER_SERVICES -> {
                val cptCodes = data?.getParcelableArrayListExtra<AppointmentCpt>("cpt_codes")
                cptCodes?.let {
                    viewModel.reorderCpts(it)
                }
            }
            resultCode == Activity.RESULT_OK && requestCode == CREATE_SERVICE_CODE -> {
                val cptCode: CptCode? = data?.getParcelableExtra("cpt_code")
                cptCode?.let { viewModel.updateCptCodeOfItem(-1, it) }
            }
            // The modifiers array may contain null entries and is passed on unchanged. The update
            // is skipped unless both the array and the target code are present.
            resultCode == Activity.RESULT_OK && requestCode == MODIFIERS_EDIT -> {
                val modifiers: Array<String?>? = data?.getStringArrayExtra(KEY_MODIFIERS)
                val cptCode = data?.getStringExtra(KEY_TARGET_CPT)
                if (cptCode != null && modifiers != null) viewModel.updateModifiersForCptCode(cptCode, modifiers)
            }
        }
    }

    override fun onReorderClicked() {
        viewModel.onReorderRequested()
    }
    
    override fun removeItemClicked(cptCode: String) {
        viewModel.removeCptCode(cptCode)
    }

    override fun onResetCptCodeRateClicked(code: String) {
        viewModel.resetCptCodeTotal(code)
    }

    /**
     * The row's stepper count is converted to Double so that it follows the same view model path
     * as the units dialog.
     */
    override fun onUnitsCountChanged(dataItem: AppointmentCptViewState, updatedValue: Int) {
        viewModel.onNumberOfUnitsUpdated(dataItem, updatedValue.toDouble())
    }

    override fun onAddItemClicked() {
        viewModel.addServiceRequest()
    }

    override fun onModifiersClicked(modifiers: List<String?>, cptCode: String) {
        viewModel.onModifiersClicked(modifiers, cptCode)
    }
}
