/*
 * Runs the form for adding a client's insurance and serves as the screen that its presenter
 * drives. The presenter is built from the launch arguments, using the client code and an optional
 * list of existing models. It pushes the current selections back through the show callbacks, which
 * write localized names into the bound views. Validation results arrive as string keys through
 * showErrors and clearErrors. When the new insurance is ready, it is returned to the caller as an
 * extra and the activity closes.
 */
package com.calvavex.simple.module.clientinsurance.addinsurance

import android.content.Intent
import android.view.View
import com.calvavex.simple.R
import com.calvavex.simple.model.realm.ClientInsuranceResponsibilityType
import com.calvavex.simple.model.realm.InsuranceType
import com.calvavex.simple.model.realm.InsuredRelationType
import com.calvavex.simple.model.realm.PaymentsToType
import com.calvavex.simple.model.realm.nameResId
import com.calvavex.simple.module.clientinsurance.addinsurance.ClientAddInsuranceInfoPresenter.ClientAddInsuranceInfoScreen
import com.calvavex.simple.module.clientinsurance.base.BaseInsuranceInfoActivity
import com.calvavex.simple.module.clientinsurance.base.model.ClientInsuranceInfoModel
import com.calvavex.simple.response.InsuranceProviderNameData
import com.calvavex.simple.util.extentions.setErrorBackground
import com.calvavex.simple.util.extentions.setErrorText
import app.binding.AddInsuranceInfoBinding

open class ClientAddInsuranceInfoActivity :
    BaseInsuranceInfoActivity<ClientAddInsuranceInfoScreen, ClientAddInsuranceInfoPresenter, InsuranceInfoListParcel>(),
    ClientAddInsuranceInfoScreen {

    override fun getTitleResId() = R.string.insurance_title_add_insurance

    override fun getContainerId(): Int = R.id.containerId

    override fun buildPresenter(): ClientAddInsuranceInfoPresenter {
        // A missing argument bundle throws IllegalStateException here, so this screen must always
        // be launched with arguments.
        val args = checkNotNull(args())
        return ClientAddInsuranceInfoPresenter(kodein, args.code, args.models)
    }

    /**
     * GONE takes the insured-information block out of the layout, not just out of sight.
     */
    fun setInsuredInfoVisibility(visible: Boolean) {
        binding.enterPrimaryInsuredInformation.visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    override fun setPrimaryInsuredEnabled(show: Boolean) {
        setInsuredInfoVisibility(show)
    }

    override fun setDocumentsVisible(enabled: Boolean) {
        binding.insuranceTypeView.isEnabled = enabled
    }

    override fun initializeViews() {
        // Super runs first so the base class can set up its views before these defaults overwrite
        // them. The CO_PAY responsibility with 0.0 matches the CO_PAY default the presenter puts
        // on a new model. The delete button is hidden on this screen.
        super.initializeViews()

        binding.run {
            payerView.setText(getString(R.string.insurance_payer_not_selected))
            responsibilityTypeView.setResponsibility(ClientInsuranceResponsibilityType.CO_PAY, 0.0)
            deleteButton.visibility = View.GONE
        }
    }

    /**
     * Every call sets all three indicators, so a field whose key is not in the list loses any
     * earlier error. Both "insured_phone" and "insured_state" map to the one insured-information
     * block, because it has no per-field views here.
     */
    override fun showErrors(errors: List<String>) = with(binding) {
        insurancePayerPhone.setErrorText(errors.contains("phone"))
        insurancePayerFax.setErrorText(errors.contains("fax"))
        enterPrimaryInsuredInformation.setErrorBackground(("insured_phone" in errors ||
                "insured_state" in errors))
    }

    override fun clearErrors() = with(binding) {
        insurancePayerPhone.setErrorText(false)
        insurancePayerFax.setErrorText(false)
        enterPrimaryInsuredInformation.setErrorBackground(false)
    }

    // Hands the new insurance back to the caller with result code 1001
    override fun showInsuranceInfo(newInsurance: ClientInsuranceInfoModel) {
        setResult(1001,
            Intent().putExtra("data_insurance",
                newInsurance))
        // setResult must come before finish, or the caller never gets the result.
        finish()
    }

    override fun showInsuranceProvider(data: InsuranceProviderNameData) {
        // nameWithPayerId is shown rather than a bare name.
        binding.payerView.setText(data.nameWithPayerId)
    }

    override fun showInsuranceType(type: InsuranceType) {
        binding.insuranceTypeView.setText(getString(type.nameResId()))
    }

    override fun showPaymentsTo(type: PaymentsToType) {
        binding.sendPaymentToView.setText(getString(type.nameResId()))
    }

    override fun showInsuredRelation(type: InsuredRelationType) {
        binding.primaryInsuredView.setText(getString(type.nameResId()))
    }

    companion object
}
