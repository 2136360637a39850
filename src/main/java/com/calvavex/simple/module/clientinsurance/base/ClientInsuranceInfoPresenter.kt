/*
 * Drives an insurance-entry screen through a subclass-supplied ClientInsuranceInfoModel. Each user
 * choice is written into the model as its API value and then shown back to the
 * ClientInsuranceInfoView as the typed enum. Index callbacks such as onPaymentsToSelected resolve
 * against the same enum arrays that the matching show…Options call listed. Choosing a self
 * relation clears the primary insured fields and moves payments off the primary insured.
 * setDocumentPendingStates only stores the card states, so the view's document actions reflect
 * them once onDocumentStateChanged or updateDocumentActions runs.
 */
package com.calvavex.simple.module.clientinsurance.base

import com.calvavex.simple.base.view.SimplePresenter
import com.calvavex.simple.model.realm.ClientInsuranceResponsibilityType
import com.calvavex.simple.model.realm.InsuranceType
import com.calvavex.simple.model.realm.InsuredRelationType
import com.calvavex.simple.model.realm.PaymentsToType
import com.calvavex.simple.model.realm.isPrimaryInsured
import com.calvavex.simple.model.realm.isSelf
import com.calvavex.simple.module.clientform.util.canAccessClientForId
import com.calvavex.simple.module.clientinsurance.base.model.ClientInsuranceInfoModel
import com.calvavex.simple.module.clientinsurance.base.model.InsuranceDocumentState
import com.calvavex.simple.module.clientinsurance.base.model.InsuranceViewData
import com.calvavex.simple.module.clientinsurance.base.model.PrimaryInsuredData
import com.calvavex.simple.module.clientinsurance.base.model.clearPrimaryInsuredData
import com.calvavex.simple.module.clientinsurance.base.model.fillFrom
import com.calvavex.simple.module.clientinsurance.base.model.frontDocument
import com.calvavex.simple.module.clientinsurance.base.model.insuranceType
import com.calvavex.simple.module.clientinsurance.base.model.insuredRelationType
import com.calvavex.simple.module.clientinsurance.base.model.paymentsToType
import com.calvavex.simple.module.clientinsurance.base.model.responsibilityTypeValue
import com.calvavex.simple.module.clientinsurance.base.model.toPrimaryInsuredData
import com.calvavex.simple.response.InsuranceProviderNameData
import com.calvavex.simple.util.analytic.AnalyticsManager
import com.calvavex.simple.util.analytic.event.InsuranceAnalyticEvent

import org.kodein.di.instance
import org.kodein.di.DIAware

import app.settings.AppSettings2 as PreferenceRepository

/**
 * model is abstract and is read as soon as onViewCreated runs, so a subclass must have it
 * available by then.
 */
abstract class ClientInsuranceInfoPresenter(kodein: DIAware) :
        SimplePresenter<ClientInsuranceInfoPresenter.ClientInsuranceInfoView>(kodein) {

    /**
     * Resolved lazily from the DI container on first use; it is open so a subclass can supply a
     * different analytics instance.
     */
    open val analyticManager: AnalyticsManager by kodein.instance()
    private val preferenceRepository: PreferenceRepository by kodein.instance()

    override fun onViewCreated() {
        super.onViewCreated()
        // Document controls are enabled only when the current user may access the client this
        // record belongs to.
        screen.setDocumentsEnabled(user.canAccessClientForId(model.clientId))
        // Coinsurance fields follow the practice-level feature setting, read once when the view is
        // created.
        screen.setCoinsuranceVisible(preferenceRepository.setting.practiceSettings.featureCoinsurance)
        // Sets the initial enabled state of the card actions from whatever pending states and
        // documents the model already holds.
        updateDocumentActions()
    }

    abstract val model: ClientInsuranceInfoModel

    fun onDocumentStateChanged() {
        updateDocumentActions()
    }

    // Actions are available while the front card has a pending change or an existing document that isn't marked deleted
    fun updateDocumentActions() {
        // A null pending state passes the "deleted != true" test because null is not true. So with
        // no pending change and an existing front document the result is true, while a pending
        // state marked deleted gives false even if a document exists.
        val hasDocumentAction = (model.frontDocumentPendingState != null &&
                model.frontDocumentPendingState?.deleted != true) ||
                model.frontDocument() != null && model.frontDocumentPendingState?.deleted != true
        screen.setDocumentActionsEnabled(hasDocumentAction)
    }

    fun selectInsuranceType(type: InsuranceType) {
        // The model keeps the raw apiValue for serialization, and the screen gets the enum for
        // display.
        model.type = type.apiValue
        screen.showInsuranceType(type)
    }

    fun selectPaymentsTo(type: PaymentsToType) {
        model.paymentsTo = type.apiValue
        screen.showPaymentsTo(type)
    }

    open fun selectInsuredRelation(type: InsuredRelationType) {
        model.insuredRelation = type.apiValue
        screen.showInsuredRelation(type)
        // Primary insured input is disabled when the client is the insured.
        screen.setPrimaryInsuredEnabled(!type.isSelf)
        if (type.isSelf) {
            // The primary insured fields are cleared before checking payments. If payments went to
            // the primary insured they fall back to PROVIDER, the option showPaymentsToOptions
            // disables for a self relation.
            model.clearPrimaryInsuredData()
            if (model.paymentsToType().isPrimaryInsured) {
                selectPaymentsTo(PaymentsToType.PROVIDER)
            }
        }
    }

    fun showInsuranceTypeOptions() {
        // insuranceTypes is rebuilt from values() in declaration order, so the index later passed
        // to onInsuranceTypeSelected points at the same entry. An index outside the array throws.
        screen.showInsuranceTypeChoices(insuranceTypes.asList(), model.insuranceType())
    }

    fun onInsuranceTypeSelected(index: Int) {
        selectInsuranceType(insuranceTypes[index])
    }

    fun openInsuranceProviderSearch() {
        screen.showProviderSearch()
    }

    fun onInsuranceProviderNameSelected(selected: InsuranceProviderNameData) {
        selectInsuranceProvider(selected)
    }

    fun selectInsuranceProvider(selected: InsuranceProviderNameData) {
        model.insuranceProviderNameWithPayerId = selected.nameWithPayerId
        // Both the display name with payer id and the provider id are stored, so the name shown
        // and the id sent stay from the same selection.
        model.insuranceProviderNameId = selected.id
        screen.showInsuranceProvider(selected)
    }

    fun showPaymentsToOptions() {
        // Paying the primary insured is only offered when the client is not the insured
        val primaryInsuredPayment = !model.insuredRelationType().isSelf
        // Every option is sent with an enabled flag. For a self relation PRIMARY_INSURED is paired
        // with false and all others with true; for any other relation all are true.
        val paymentTypes = paymentsToTypes.asList().map {
            it to (it != PaymentsToType.PRIMARY_INSURED ||
                    primaryInsuredPayment)
        }
        screen.showPaymentsToChoices(paymentTypes, model.paymentsToType())
    }

    fun onPaymentsToSelected(index: Int) {
        selectPaymentsTo(paymentsToTypes[index])
    }

    fun showPrimaryInsuredData() {
        // Each form error is reduced to its error name, and an entry with no error becomes a null
        // string in the list.
        screen.showPrimaryInsuredErrors(model.toPrimaryInsuredData(),
                model.errors.map { it.error?.name })
    }

    fun fillPrimaryInsured(data: PrimaryInsuredData) {
        // Ignored for a self relation, so data cleared by selectInsuredRelation is not written
        // back.
        if (!model.insuredRelationType().isSelf) {
            model.fillFrom(data)
        }
    }

    fun showInsuredRelationOptions() {
        screen.showInsuredRelationChoices(insuredRelationTypes.asList(), model.insuredRelationType())
    }

    fun onInsuredRelationSelected(index: Int) {
        selectInsuredRelation(insuredRelationTypes[index])
    }

    fun showResponsibilityTypeOptions() {
        screen.showResponsibilityTypeChoices(ClientInsuranceResponsibilityType.values().asList(), model.responsibilityTypeValue())
    }

    fun onResponsibilityTypeSelected(index: Int) {
        // The index counts into values() in the same order that showResponsibilityTypeOptions
        // listed them. The screen is then refreshed from the model, not from the picked enum.
        model.responsibilityType = ClientInsuranceResponsibilityType.values()[index].apiValue
        screen.showResponsibilityType(model.responsibilityTypeValue())
    }

    open fun applyInsuranceView(result: InsuranceViewData) {
        // fillFrom mutates the current model in place and returns that same instance, so the
        // screen receives the live model.
        val updatedModel = model.fillFrom(result)
        screen.showInsuranceInfo(updatedModel)
    }

    /**
     * Each getter returns a new array from values(), so callers cannot change the option lists.
     */
    val insuranceTypes: Array<InsuranceType>
        get() = InsuranceType.values()
    val paymentsToTypes: Array<PaymentsToType>
        get() = PaymentsToType.values()
    val insuredRelationTypes: Array<InsuredRelationType>
        get() = InsuredRelationType.values()

    fun onBackPressed() {
        screen.closeScreen()
    }

    /**
     * Either state may be null, which clears that card's pending change. The document actions are
     * not recomputed here.
     */
    fun setDocumentPendingStates(frontCardState: InsuranceDocumentState?, backCardState: InsuranceDocumentState?) {
        model.frontDocumentPendingState = frontCardState
        model.backDocumentPendingState = backCardState
    }

    fun logAnalyticsEvent() {
        // Tracks the add-card event and then opens the documents view for the current model.
        analyticManager.track(InsuranceAnalyticEvent.AddInsuranceCardAnalyticEvent)
        screen.showInsuranceDocuments(model)
    }

    interface ClientInsuranceInfoView : SimplePresenter.PresenterScreen {
        fun showInsuranceTypeChoices(choices: List<InsuranceType>, selection: InsuranceType)
        fun showInsuranceType(type: InsuranceType)
        fun showPaymentsToChoices(choices: List<Pair<PaymentsToType, Boolean>>, selection: PaymentsToType)
        fun showPaymentsTo(type: PaymentsToType)
        fun showProviderSearch()
        fun showInsuranceProvider(data: InsuranceProviderNameData)
        fun closeScreen()
        fun setDocumentsVisible(visible: Boolean)
        fun setDocumentsEnabled(enabled: Boolean)
        fun setDocumentActionsEnabled(enabled: Boolean)
        fun showInsuranceDocuments(model: ClientInsuranceInfoModel)
        fun setCoinsuranceVisible(visible: Boolean)
        fun showResponsibilityType(responsibilityType: ClientInsuranceResponsibilityType)
        fun showResponsibilityTypeChoices(choices: List<ClientInsuranceResponsibilityType>,
                                          selection: ClientInsuranceResponsibilityType)
        fun setPrimaryInsuredEnabled(enabled: Boolean)
        fun showInsuranceInfo(model: ClientInsuranceInfoModel)
        fun showPrimaryInsuredErrors(model: PrimaryInsuredData, errors: List<String?>)
        fun showInsuredRelationChoices(choices: List<InsuredRelationType>, selection: InsuredRelationType)
        fun showInsuredRelation(type: InsuredRelationType)
    }
}
