/*
 * Presenter for a client form's billing tab. It subscribes to the shared form state, caches that
 * state's insurance list, and converts the state into header rows for the screen. Billing type,
 * delegation index and insurance edits are written back through the state manager. Add, update and
 * delete each change the cached list in place and then push the whole list back with updateState.
 * fetchData must deliver a state before any insurance method runs, because the list is lateinit.
 */
package com.calvavex.simple.module.clientformtabbillng

import logging.AppLogger
import com.calvavex.simple.base.view.PresenterGenericSubscriber
import com.calvavex.simple.base.view.SimplePresenter
import com.calvavex.simple.model.BillingType
import com.calvavex.simple.model.realm.InsuranceType
import com.calvavex.simple.model.realm.isPrimary
import com.calvavex.simple.model.realm.isSecondary
import com.calvavex.simple.module.clientform.model.ClientFormStateManager
import com.calvavex.simple.module.clientform.view.adapter.SectionHeaderAdapter
import com.calvavex.simple.module.clientinsurance.base.model.ClientInsuranceInfoModel
import com.calvavex.simple.module.clientinsurance.base.model.insuranceType
import com.calvavex.simple.module.clientinsurance.base.model.isNotDeleted
import com.calvavex.simple.util.analytic.AnalyticsManager
import com.calvavex.simple.util.analytic.event.InsuranceAnalyticEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import org.kodein.di.instance
import org.kodein.di.DIAware

class ClientFormBillingPresenter(
    kodein: DIAware
) : SimplePresenter<ClientFormBillingPresenter.ScreenView>(kodein) {

    private val stateHolder: ClientFormStateManager by kodein.instance()
    private val analyticManager: AnalyticsManager by kodein.instance()

    /**
     * Holds the list reference from the latest emitted state. Reading it before the first emission
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var insuranceInfos: ArrayList<ClientInsuranceInfoModel>

    private val clientId: Int get() = stateHolder.clientFormViewState.externalId

    // After removing a primary/secondary insurance, promote the oldest remaining candidate to that type
    fun rebalanceInsuranceTypes(model: ClientInsuranceInfoModel) {
        // Deleted records and the removed model are skipped. Example: primary A is deleted while B
        // (older) and C remain, so B becomes primary. The primary search does not exclude a
        // current secondary, but the secondary search does exclude primaries.
        if (model.insuranceType().isPrimary) {

            val primaryInsurance = insuranceInfos
                .filterNot { it == model }
                .filter { it.isNotDeleted() }
                .minWithOrNull(ClientInsuranceInfoModel.olderRecordComparator)

            primaryInsurance?.type = InsuranceType.PRIMARY.apiValue
        } else if (model.insuranceType().isSecondary) {
            val secondaryInsurance = insuranceInfos
                .filterNot { it == model }
                .filter { it.isNotDeleted() }
                .filterNot { it.insuranceType().isPrimary }
                .minWithOrNull(ClientInsuranceInfoModel.olderRecordComparator)

            secondaryInsurance?.type = InsuranceType.SECONDARY.apiValue
        }
    }

    // Only one insurance may be primary or secondary; demote the existing holder of the model's type
    fun clearDuplicateType(model: ClientInsuranceInfoModel) {
        // find takes the first match. It runs before the new record is added or swapped in, so
        // only the previous holder is demoted to OTHER, never the incoming model.
        if (model.insuranceType().isPrimary) {
            val primaryInsurance = insuranceInfos.find { it.insuranceType().isPrimary }
            primaryInsurance?.type = InsuranceType.OTHER.apiValue
        } else if (model.insuranceType().isSecondary) {
            val secondaryInsurance = insuranceInfos.find { it.insuranceType().isSecondary }
            secondaryInsurance?.type = InsuranceType.OTHER.apiValue
        }
    }

    fun fetchData() {
        stateHolder
            .source()
            .compose((screen as ScreenView).bindToLifecycle())
            .map {
                // The cached list is refreshed on every emission, so later edits act on the newest
                // state.
                insuranceInfos = it.insuranceInfos
                // The target class is the runtime class of an empty list, so onNext casts the
                // converted result back to a list of header providers.
                mapperyHolder.mappery().convert(it, emptyList<SectionHeaderAdapter.HeaderTitleProvider>()::class.java)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                PresenterGenericSubscriber(
                    screen,
                    onNext = { (it as List<SectionHeaderAdapter.HeaderTitleProvider>?)?.let { (screen as ScreenView).showInsuranceInfos(it) } },
                    errorMessageProvider = { apiError.describe(it) },
                    onErrorAction = { e ->
                        AppLogger.e("ClientFormBillingPresenter fetchData(): ${e.message}")
                        false
                    }
                )
            )
    }

    fun onAddInsuranceInfoClicked() {
        analyticManager.track(InsuranceAnalyticEvent.AddInsuranceClientFormAnalyticEvent)

        // Deleted stubs are filtered out, so the add screen only sees records that still count.
        val activeInsuranceInfos = insuranceInfos.filter { it.isNotDeleted() }
        (screen as ScreenView).openAddInsurance(clientId, activeInsuranceInfos)
    }

    fun openInsuranceEditor(insuranceInfo: ClientInsuranceInfoModel) {
        analyticManager.track(InsuranceAnalyticEvent.ViewInsuranceClientFormAnalyticEvent)
        (screen as ScreenView).openInsuranceDetail(insuranceInfo)
    }

    fun onBillingDelegationChanged(billingDelegation: Int) {
        // Only the delegation index changes; the other parts of the state are left to updateState.
        stateHolder.updateState(coupleBillingDelegationIndex = billingDelegation)
    }

    fun onBillingTypeChanged(billingType: BillingType) {
        stateHolder.updateState(billingType = billingType)
    }

    fun addInsurance(insurance: ClientInsuranceInfoModel) {
        updateInsuranceInfos(appendInsurance(insurance))
    }

    fun deleteInsurance(insurance: ClientInsuranceInfoModel) {
        updateInsuranceInfos(markInsuranceDestroyed(insurance))
    }

    fun updateInsurance(insurance: ClientInsuranceInfoModel) {
        updateInsuranceInfos(replaceInsurance(insurance))
    }

    override fun onViewCreated() {
        fetchData()
    }

    /**
     * apply returns the same cached list, which is what updateInsuranceInfos receives.
     */
    fun appendInsurance(insurance: ClientInsuranceInfoModel) = insuranceInfos.apply {
        clearDuplicateType(insurance)
        this.add(insurance)
    }

    // Replaces the matching insurance with a stub that only carries its ids and is flagged for deletion
    fun markInsuranceDestroyed(insurance: ClientInsuranceInfoModel) = insuranceInfos.apply {
        find { it == insurance }?.let {
            // indexOf uses equals, like find, so it resolves to the first equal element.
            val foundIndex = indexOf(it)
            this[foundIndex] = ClientInsuranceInfoModel().apply {
                externalId = it.externalId
                clientId = it.clientId
                destroy = true
            }
            // Runs after the swap, using the removed model's type to decide which role to refill.
            rebalanceInsuranceTypes(insurance)
        }
    }

    fun replaceInsurance(insurance: ClientInsuranceInfoModel) = insuranceInfos.apply {
        // If no element equals the argument, the list is left unchanged but is still pushed to the
        // state.
        find { it == insurance }?.let {
            clearDuplicateType(insurance)
            val foundIndex = indexOf(it)
            // The old entry may have been demoted just above, but it is overwritten here by the
            // incoming model.
            this[foundIndex] = insurance
        }
    }

    fun updateInsuranceInfos(updated: ArrayList<ClientInsuranceInfoModel>) {
        // Every insurance mutation ends here, and the full list is handed back to the form state.
        stateHolder.updateState(insuranceInfo = updated)
    }

    interface ScreenView : SimplePresenter.PresenterScreen {
        fun showInsuranceInfos(insuranceInfos: List<SectionHeaderAdapter.HeaderTitleProvider>)
        fun openInsuranceDetail(insuranceInfo: ClientInsuranceInfoModel)
        fun openAddInsurance(clientId: Int, insuranceInfos: List<ClientInsuranceInfoModel>)
    }
}
