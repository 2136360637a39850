/*
 * Presenter for the edit screen; it wraps the given insurance model and exposes it as model. Each
 * edit-only call casts the base screen to View2. When the view is created, the base setup runs
 * first, then the full model is pushed to the screen. The insurance type field is enabled only for
 * non-primary insurance, and the primary insured entry is shown only when the relation is not
 * self. Deletion needs onDeleteRequested and then onDeleteConfirmed.
 */
package com.calvavex.simple.module.clientinsurance.editinsurance

import com.calvavex.simple.model.realm.isPrimary
import com.calvavex.simple.model.realm.isSelf
import com.calvavex.simple.module.clientinsurance.base.ClientInsuranceInfoPresenter
import com.calvavex.simple.module.clientinsurance.base.model.ClientInsuranceInfoModel
import com.calvavex.simple.module.clientinsurance.base.model.insuranceType
import com.calvavex.simple.module.clientinsurance.base.model.insuredRelationType
import org.kodein.di.DIAware

class ClientEditInsurancePresenter(kodein: DIAware, val insuranceInfo: ClientInsuranceInfoModel):
    ClientInsuranceInfoPresenter(kodein) {

    interface View2: ClientInsuranceInfoPresenter.ClientInsuranceInfoView {
        fun showDeleteDialog()
        fun returnDeletedInsurance(deletedInsurance: ClientInsuranceInfoModel)
        fun showInsuranceInfo2(insuranceInfo: ClientInsuranceInfoModel)
    }

    /**
     * Always returns the constructor instance, so the deleted result is the same object the screen
     * was opened with.
     */
    override val model: ClientInsuranceInfoModel get() = insuranceInfo

    /**
     * This cast, like the others here, throws a ClassCastException if the attached screen does not
     * implement View2.
     */
    fun onDeleteRequested() {
        (screen as View2).showDeleteDialog()
    }

    fun onDeleteConfirmed() {
        (screen as View2).returnDeletedInsurance(model)
    }

    override fun onViewCreated() {
        // Base initialisation runs before the edit-specific display and enable calls below.
        super.onViewCreated()
        (screen as View2).showInsuranceInfo2(model)

        (screen as View2).setDocumentsVisible(
            !model.insuranceType().isPrimary)
        (screen as View2).setPrimaryInsuredEnabled(!model.insuredRelationType().isSelf)
    }
}
