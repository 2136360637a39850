/*
 * Holds and edits the list of billed services (CPT items) for one appointment's billing screen,
 * and recomputes the totals and the client's share after every change. setArgs loads the bundle
 * and the client, converts the bundle's items into row view states and builds the first full
 * state. Every later handler derives a new list from screenstateBackup, reassigns a copy with
 * freshly computed footer, total and clientOws, and the setter publishes it through
 * updateScreenData. setArgs must run before any handler that reads initializationBundle, because
 * reading an unassigned lateinit property throws.
 */
package com.calvavex.simple.module.billing

import com.calvavex.simple.base.viewmodel.BaseViewModel
import com.calvavex.simple.database.DataAccessProvider
import com.calvavex.simple.model.BillingType
import com.calvavex.simple.model.User
import com.calvavex.simple.model.converter.base.MapperyHolder
import com.calvavex.simple.model.realm.Client
import com.calvavex.simple.model.realm.ClientInsuranceResponsibilityType
import com.calvavex.simple.module.billing.model.AppointmentCpt
import com.calvavex.simple.module.billing.model.CptCode
import com.calvavex.simple.module.billing.model.viewstate.AppointmentCptViewState
import com.calvavex.simple.module.billing.model.viewstate.BillingBuilderViewState
import com.calvavex.simple.module.billing.model.viewstate.BillingServiceFooterViewState
import com.calvavex.simple.module.clientform.util.canViewBilling
import com.calvavex.simple.module.settings.manager.PreferenceRepository
import extensions.percentOf
import extensions.primaryInsurance
import org.kodein.di.DI
import org.kodein.di.instance
import java.util.Locale
import kotlin.math.min
import kotlin.math.round

class BillingBuilderViewModel(kodein: DI) : BaseViewModel<BillingBuilderViewState>(kodein) {

    private val mapperyHolder: MapperyHolder by kodein.instance()
    private val dao: DataAccessProvider by kodein.instance()
    private val preferenceRepository: PreferenceRepository by kodein.instance()
    private val currentUser: User by kodein.instance()

    /**
     * Stays null until setArgs runs. While it is null, coPay falls back to 0.0, the billing type
     * resolves to the first BillingType constant, and the responsibility type is null.
     */
    private var client: Client? = null

    /**
     * Read by coPay, shouldShowCoinsuranceWarning, createAppointmentCptViewState and the picker
     * handlers, so every one of them depends on setArgs having run first.
     */
    private lateinit var initializationBundle: BillingBuilderBundle

    /**
     * Single source of truth for the screen. The view only sees a change when this property is
     * reassigned, because the setter is what calls updateScreenData; editing a list in place would
     * never be shown.
     */
    private var screenstateBackup: BillingBuilderViewState = BillingBuilderViewState(
        footer = BillingServiceFooterViewState()
    )
        set(value) {
            field = value
            updateScreenData(value)
        }

    init {
        // Publishes the empty default state so the view has something to render before setArgs
        // supplies real data.
        updateScreenData(screenstateBackup)
    }


    // region View logic


    fun addServiceRequest() {
        // Unlike onCptCodeClicked, this passes the full list, so add-on codes are offered when a
        // new row is being added.
        navigateTo(OpenCptCodePicker(cptCodes = initializationBundle.cptCodes))
    }

    /**
     * editingPosition is only passed through in the picker event; this method does not touch the
     * list.
     */
    fun onCptCodeClicked(cptCode: String, editingPosition: Int) {
        // addon cpt codes shouldn't be shown while user adds or edits a cpt code
        val availableCptCodes = initializationBundle.cptCodes.filterNot { it.addon }
        navigateTo(
            OpenCptCodePicker(
                cptCodes = availableCptCodes,
                editingPosition = editingPosition
            )
        )
    }

    fun onModifiersClicked(modifiers: List<String?>, cptCode: String) {
        navigateTo(OpenBillingModifiers(modifiers = modifiers, cptCode = cptCode))
    }

    /**
     * Rows are matched by code, not by position, so every row sharing that code is replaced by the
     * same copy of dataItem.
     */
    fun onNumberOfUnitsUpdated(dataItem: AppointmentCptViewState, numberOfUnits: Double) {
        val updatedList = screenstateBackup.appointmentCpts.map {
            if (it.code == dataItem.code) {
                // Rounds to one decimal and caps the value at 999. For example, 2.46 becomes 24.6,
                // rounds to 25.0 and gives 2.5, and 1234 becomes 999.0. kotlin.math.round breaks
                // ties to even, so 0.25 gives 2.5, which rounds to 2.0 and yields 0.2. Negative
                // values are not raised to any floor.
                val sanitizedQuantity = min(999.0, round(numberOfUnits * 10.0) / 10.0)
                // The copy is taken from dataItem, the caller's version, not from the stored row
                // `it`, so any other fields that differ in dataItem replace the stored ones.
                dataItem.copy(numberOfUnits = sanitizedQuantity)
            } else {
                it
            }
        }
        // Footer, total and clientOws are all rebuilt from updatedList, so they stay consistent
        // with the rows that are shown.
        screenstateBackup = screenstateBackup.copy(
            appointmentCpts = updatedList,
            footer = buildFooter(updatedList),
            total = total(updatedList),
            clientOws = coPay(updatedList)
        )
    }

    /**
     * The rate per unit only changes a row's total while that row has no positive rate set; see
     * total.
     */
    fun onRatePerUnitUpdated(dataItem: AppointmentCptViewState, updatedValue: Double) {
        val updatedList = screenstateBackup.appointmentCpts.map {
            if (it.code == dataItem.code) {
                dataItem.copy(ratePerUnit = updatedValue)
            } else {
                it
            }
        }
        screenstateBackup = screenstateBackup.copy(
            appointmentCpts = updatedList,
            footer = buildFooter(updatedList),
            total = total(updatedList),
            clientOws = coPay(updatedList)
        )
    }

    fun onReorderRequested() {
        // The view-state rows are converted back to the model type before they are handed to the
        // reorder screen.
        val appointmentCpts = mapperyHolder.mappery().convert(
            screenstateBackup.appointmentCpts,
            AppointmentCpt::class.java
        )

        navigateTo(OpenServiceOrderEvent(appointmentCpts))
    }

    /**
     * A positive rate stored here overrides ratePerUnit times numberOfUnits in total, until
     * resetCptCodeTotal clears it.
     */
    fun onTotalUpdated(dataItem: AppointmentCptViewState, updatedTotal: Double) {
        val updatedList = screenstateBackup.appointmentCpts.map {
            if (it.code == dataItem.code) {
                dataItem.copy(rate = updatedTotal)
            } else {
                it
            }
        }
        screenstateBackup = screenstateBackup.copy(
            appointmentCpts = updatedList,
            footer = buildFooter(updatedList),
            total = total(updatedList),
            clientOws = coPay(updatedList)
        )
    }

    fun removeCptCode(cptCode: String) {
        val updatedList = screenstateBackup.appointmentCpts.toMutableList().apply {
            // Removes every row with that code, not just the first one.
            removeIf { it.code == cptCode }
        }
        screenstateBackup = screenstateBackup.copy(
            appointmentCpts = updatedList,
            footer = buildFooter(updatedList),
            total = total(updatedList),
            clientOws = coPay(updatedList)
        )
    }

    /**
     * Rows are placed by their position in the incoming list and looked up in the current list by
     * code. For example, current [A, B, C] and incoming [B, A, C] give index 0 B, index 1 A and
     * index 2 C. A slot whose code is not found keeps the row that was already there.
     */
    fun reorderCpts(appointmentCpts: ArrayList<AppointmentCpt>) {
        val updatedList = arrayListOf<AppointmentCptViewState>().apply {
            addAll(screenstateBackup.appointmentCpts)
        }

        appointmentCpts.forEachIndexed { index, cpt ->
            // find the index of the item we need to swap
            // when 2 items were swapped, the cpt variable has correct order of the items
            // we can ensure it with the index variable
            val indexBackup = screenstateBackup.appointmentCpts.indexOfFirst {
                it.code == cpt.code
            }

            // given indexBackup can be equal to -1
            if (indexBackup != -1) {
                updatedList[index] = screenstateBackup.appointmentCpts[indexBackup]
            }
        }
        // Only the list is replaced. Totals and co-pay are sums over the rows, so a new order
        // leaves them unchanged.
        screenstateBackup = screenstateBackup.copy(appointmentCpts = updatedList)
    }

    fun resetCptCodeTotal(code: String) {
        val updatedList = screenstateBackup.appointmentCpts.map {
            if (it.code == code) {
                // Clearing the rate makes total fall back to ratePerUnit times numberOfUnits for
                // this row.
                it.copy(rate = null)
            } else {
                it
            }
        }

        screenstateBackup = screenstateBackup.copy(
            appointmentCpts = updatedList,
            footer = buildFooter(updatedList),
            total = total(updatedList),
            clientOws = coPay(updatedList)
        )
    }

    fun save() {
        val convertedCpts = mapperyHolder.mappery()
            .convert(screenstateBackup.appointmentCpts, AppointmentCpt::class.java)
        // The client share is recomputed from the current rows and returned together with the
        // converted items in the close event.
        val coPay = coPay(screenstateBackup.appointmentCpts)
        navigateTo(CloseBillingAction(items = convertedCpts, copay = coPay))
    }

    fun setArgs(it: BillingBuilderBundle) {
        // The bundle and the client must both be set before the steps below, because
        // shouldShowCoinsuranceWarning and buildNewViewState (through coPay) read both of them.
        this.initializationBundle = it
        client = dao.clientDao.findById(it.clientId)

        val convertedCpts =
            mapperyHolder.mappery().convert(it.appointmentCpts, AppointmentCptViewState::class.java)

        convertedCpts.forEach {
            // The flag does not depend on the row, so every converted row gets the same value.
            it.shouldShowCoinsuranceWarning = shouldShowCoinsuranceWarning()
        }

        screenstateBackup = buildNewViewState(appointmentCpts = convertedCpts)
    }

    /**
     * An itemPos of -1 appends a new row; any other value replaces the row at that index. The row
     * is rebuilt from the picked code, so the old row's units, rate and modifiers are not carried
     * over.
     */
    fun updateCptCodeOfItem(itemPos: Int, cptCode: CptCode) {
        val updatedCode = createAppointmentCptViewState(cptCode)
        val updatedList = screenstateBackup.appointmentCpts.toMutableList()
        if (itemPos != -1) {
            updatedList[itemPos] = updatedCode
        } else {
            updatedList.add(updatedCode)
        }

        screenstateBackup = screenstateBackup.copy(
            appointmentCpts = updatedList,
            footer = buildFooter(updatedList),
            total = total(updatedList),
            clientOws = coPay(updatedList)
        )
    }

    fun updateModifiersForCptCode(targetCptCode: String, newModifiers: Array<String?>) {
        val updatedList = screenstateBackup.appointmentCpts.map {
            if (it.code == targetCptCode) {
                // Replaces the modifiers on every row with the target code; the array is copied
                // into a mutable list.
                it.copy(modifiers = newModifiers.toMutableList<String?>())
            } else {
                it
            }
        }

        screenstateBackup = screenstateBackup.copy(
            appointmentCpts = updatedList,
            footer = buildFooter(updatedList),
            total = total(updatedList),
            clientOws = coPay(updatedList)
        )
    }

    // endregion

    // region Utils

    private fun buildNewViewState(appointmentCpts: List<AppointmentCptViewState>): BillingBuilderViewState {
        return BillingBuilderViewState(
            canEditBillingInfo = currentUser.canViewBilling(),
            appointmentCpts = appointmentCpts,
            footer = buildFooter(appointmentCpts),
            total = total(appointmentCpts),
            clientOws = coPay(appointmentCpts),
            billingType = clientBillingType(),
            responsibilityType = responsibilityType()
        )
    }

    /**
     * For example, a row with no rate, a rate per unit of 50 and 1.5 units adds 75. A row with a
     * rate of 120 adds 120 whatever its units are.
     */
    private fun total(appointmentCpts: List<AppointmentCptViewState>): Double {
        return appointmentCpts.sumByDouble {
            val rate = it.rate ?: 0.0
            // without a positive rate the item total is rate per unit times number of units
            if (rate > 0.0) rate else it.ratePerUnit * it.numberOfUnits
        }
    }

    /**
     * When the feature is off this always returns the primary insurance co-pay. When it is on, the
     * branches are checked in order. A new appointment with coinsurance applies percentOf to the
     * total using the insurance value, and a new appointment with co-pay uses the flat value. An
     * invoiced or finished appointment uses the co-pay stored on the bundle. An open appointment
     * with coinsurance applies percentOf again. Because the third branch comes before the fourth,
     * an open appointment that already has invoices keeps its stored co-pay.
     */
    private fun coPay(appointmentCpts: List<AppointmentCptViewState>): Double {
        val insuranceCoPay = client?.primaryInsurance()?.coPay ?: 0.0
        val featureEnabled = preferenceRepository.getSetting().practiceSettings.featureCoinsurance
        val isNewAppointment = initializationBundle.isNewAppointment
        val coinsuranceResponsibility = responsibilityType() == ClientInsuranceResponsibilityType.COINSURANCE.apiValue
        val copayResponsibility = responsibilityType() == ClientInsuranceResponsibilityType.CO_PAY.apiValue
        val isFinished = initializationBundle.isFinishedAppointment
        // An appointment counts as open when it is neither new nor finished.
        val openAppointment = !isNewAppointment && !isFinished

        return when {
            featureEnabled && isNewAppointment && coinsuranceResponsibility ->
                total(appointmentCpts).percentOf(insuranceCoPay)
            featureEnabled && isNewAppointment && copayResponsibility ->
                insuranceCoPay
            featureEnabled && (initializationBundle.hasInvoices || isFinished) ->
                initializationBundle.appointmentCoPay
            featureEnabled && openAppointment && coinsuranceResponsibility ->
                total(appointmentCpts).percentOf(insuranceCoPay)
            else -> insuranceCoPay
        }
    }

    private fun clientBillingType(): BillingType {
        // The client's billingType is used directly as an index into the enum constants, so a null
        // client selects index 0.
        return BillingType.values()[client?.billingType ?: 0]
    }

    private fun responsibilityType(): String? {
        return client?.primaryInsurance()?.responsibilityType
    }

    /**
     * Returns true only when the feature is on, the appointment is not new, the client has
     * insurance, the responsibility type is not co-pay, and the appointment is invoiced or
     * finished. Every other combination falls to false.
     */
    private fun shouldShowCoinsuranceWarning(): Boolean {
        val insuranceCoPay = client?.primaryInsurance()
        val copayResponsibility = responsibilityType() == ClientInsuranceResponsibilityType.CO_PAY.apiValue
        // Having insurance requires both a responsibility type on the primary insurance and the
        // client's billing type equal to the INSURANCE api value.
        val hasInsurance = insuranceCoPay?.responsibilityType != null
                && client?.billingType == BillingType.INSURANCE.apiValue
        val featureEnabled = preferenceRepository.getSetting().practiceSettings.featureCoinsurance
        val isNewAppointment = initializationBundle.isNewAppointment
        val isFinished = initializationBundle.isFinishedAppointment

        return when {
            featureEnabled && isNewAppointment -> false
            featureEnabled && !isNewAppointment && hasInsurance && copayResponsibility -> false
            featureEnabled && !isNewAppointment && hasInsurance &&
                    (initializationBundle.hasInvoices || isFinished) -> true
            else -> false
        }
    }

    /**
     * Builds a row for a freshly picked code without setting a rate, so its total comes from
     * ratePerUnit times numberOfUnits.
     */
    private fun createAppointmentCptViewState(cptCode: CptCode): AppointmentCptViewState {
        val rate = cptCode.ratePerUnit
        val canViewBilling = currentUser.canViewBilling()
        val code = cptCode.code
        val description = cptCode.description
        val ratePerUnit = rate
        val isUnitBillingEnabled = cptCode.unitBillingEnabled
        val isCreatingNewAppointment = initializationBundle.isNewAppointment
        val shouldShowCoinsuranceWarning = shouldShowCoinsuranceWarning()
        val isModifiersEnabled = preferenceRepository.getSetting().practiceSettings.isModifierEnabled
        // Always four slots, in order. Missing modifiers stay null and present ones are uppercased
        // with the default locale.
        val modifiers = listOf(
            cptCode.modifierOne?.uppercase(Locale.getDefault()),
            cptCode.modifierTwo?.uppercase(Locale.getDefault()),
            cptCode.modifierThree?.uppercase(Locale.getDefault()),
            cptCode.modifierFour?.uppercase(Locale.getDefault())
        ).toMutableList()

        return AppointmentCptViewState(
            userCanEditBilling = canViewBilling,
            code = code,
            ratePerUnit = ratePerUnit,
            codeDescription = description,
            unitBillingEnabled = isUnitBillingEnabled,
            modifiersEnabled = isModifiersEnabled,
            isNewAppointment = isCreatingNewAppointment,
            shouldShowCoinsuranceWarning = shouldShowCoinsuranceWarning,
            modifiers = modifiers
        )
    }

    /**
     * Uses the same total and coPay functions as the top-level state fields, so the footer values
     * always match them for the same list.
     */
    private fun buildFooter(appointmentCpts: List<AppointmentCptViewState>): BillingServiceFooterViewState {
        return BillingServiceFooterViewState(
            total = total(appointmentCpts),
            itemsCount = appointmentCpts.size,
            clientOwes = coPay(appointmentCpts),
            billingType = clientBillingType(),
            responsibilityType = responsibilityType(),
            userCanEditUnitBilling = currentUser.canViewBilling()
        )
    }

    // endregion

}
