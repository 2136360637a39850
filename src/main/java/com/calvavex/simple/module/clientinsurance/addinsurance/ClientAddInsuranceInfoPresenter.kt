/*
 * Builds and presents a new insurance model for a client, filling in defaults before the view sees
 * it. The model is created lazily. Its type depends on whether the client already has insurances,
 * taken from the passed list or else loaded through the dao. When the view is created, the
 * presenter pushes the type, insured relation and payment target to the screen. It also enables
 * the type selector only for a non-primary insurance.
 */
package com.calvavex.simple.module.clientinsurance.addinsurance

import com.calvavex.simple.model.realm.Client
import com.calvavex.simple.model.realm.toClientInsuranceInfoViewState
import com.calvavex.simple.model.realm.ClientInsuranceResponsibilityType
import com.calvavex.simple.model.realm.InsuranceType
import com.calvavex.simple.model.realm.InsuredRelationType
import com.calvavex.simple.model.realm.PaymentsToType
import com.calvavex.simple.model.realm.isPrimary
import com.calvavex.simple.model.realm.toClientInsuranceInfoViewState
import com.calvavex.simple.module.clientinsurance.base.ClientInsuranceInfoPresenter
import com.calvavex.simple.module.clientinsurance.base.model.ClientInsuranceInfoModel
import com.calvavex.simple.module.clientinsurance.base.model.insuranceType
import com.calvavex.simple.module.clientinsurance.base.model.insuredRelationType
import com.calvavex.simple.module.clientinsurance.base.model.paymentsToType
import org.kodein.di.DIAware

open class ClientAddInsuranceInfoPresenter(kodein: DIAware,
                                           val clientId: Int,
                                           val existingInfos: List<ClientInsuranceInfoModel>?) :
    ClientInsuranceInfoPresenter(kodein) {

    /**
     * Lazy, so resolveInsuranceType runs, and may touch the dao, only on first access, after which
     * the same instance is reused.
     */
    private val insuranceInfoModel: ClientInsuranceInfoModel by lazy {
        ClientInsuranceInfoModel().apply {
            clientId = this@ClientAddInsuranceInfoPresenter.clientId
            type = resolveInsuranceType()
            insuredRelation = InsuredRelationType.SELF.apiValue
            paymentsTo = PaymentsToType.PROVIDER.apiValue
            responsibilityType = ClientInsuranceResponsibilityType.CO_PAY.apiValue
        }
    }

    // The first insurance of a client is primary, any further one is "other"
    fun resolveInsuranceType() =
        if (getInsuranceInfoViewStates().isEmpty()) InsuranceType.PRIMARY.apiValue
        else InsuranceType.OTHER.apiValue

    interface ClientAddInsuranceInfoScreen: ClientInsuranceInfoPresenter.ClientInsuranceInfoView {

        fun showErrors(errors: List<String>)

        fun clearErrors()
    }

    /**
     * A non-null existingInfos wins even when empty, so an empty list yields PRIMARY without a
     * lookup. Otherwise the client is found by id, passed through dao.insert and cast to Client?.
     * A missing client or a null insuranceInfos gives an empty list.
     */
    open fun getInsuranceInfoViewStates(): List<ClientInsuranceInfoModel> {

        return existingInfos ?:
                (dao.insert(dao.clientDao().findById(clientId)) as Client?)?.insuranceInfos?.map { it.toClientInsuranceInfoViewState() }
                        ?: ArrayList<ClientInsuranceInfoModel>()
    }

    /**
     * Always returns the one lazily built model, so edits made through the base presenter build up
     * on it.
     */
    override val model: ClientInsuranceInfoModel
        get() = insuranceInfoModel

    override fun onViewCreated() {
        // Super runs first, then the selections are pushed. For example, with no existing
        // insurances the type is PRIMARY, so setDocumentsVisible(false) disables the type view.
        super.onViewCreated()
        selectInsuranceType(model.insuranceType())
        screen.setDocumentsVisible(!model.insuranceType().isPrimary)
        selectInsuredRelation(model.insuredRelationType())
        selectPaymentsTo(model.paymentsToType())
    }

}
