/*
 * Edit screen for an existing client insurance record, whose presenter is built from the
 * insuranceInfo carried in the activity args. showInsuranceInfo2 fills every form field from the
 * model and then highlights the fields named in its errors list. Results go back to the caller as
 * an Intent with the model under "data_insurance": code 2001 from showInsuranceInfo and 2002 from
 * returnDeletedInsurance, and both then finish the activity. Deletion takes two steps: the delete
 * button asks the presenter, the presenter asks for the dialog, and only the dialog's positive
 * button confirms.
 */
package com.calvavex.simple.module.clientinsurance.editinsurance

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.calvavex.simple.R
import com.calvavex.simple.model.realm.ClientInsuranceResponsibilityType
import com.calvavex.simple.model.realm.InsuranceType
import com.calvavex.simple.model.realm.InsuredRelationType
import com.calvavex.simple.model.realm.PaymentsToType
import com.calvavex.simple.model.realm.nameResId
import com.calvavex.simple.module.clientinsurance.base.BaseInsuranceInfoActivity
import com.calvavex.simple.module.clientinsurance.base.model.ClientInsuranceInfoModel
import com.calvavex.simple.response.InsuranceProviderNameData
import com.calvavex.simple.util.extentions.setErrorBackground
import com.calvavex.simple.util.extentions.setErrorText
import insuranceargs.ClientInsuranceArgs

class ClientEditInsuranceInfoActivity :
    BaseInsuranceInfoActivity<ClientEditInsurancePresenter.View2, ClientEditInsurancePresenter, ClientInsuranceArgs>(),
    ClientEditInsurancePresenter.View2 {

    companion object {}


    override fun buildPresenter(): ClientEditInsurancePresenter {
        // Fails fast through checkNotNull if the activity was started without args.
        return ClientEditInsurancePresenter(kodein, checkNotNull(args()).insuranceInfo)
    }

    override fun getContainerId(): Int = R.id.containerId
    override fun getTitleResId(): Int = R.string.insurance_edit


    override fun initializeViews() {
        super.initializeViews()
        binding.deleteButton.setOnClickListener { onDeleteClicked(it) }
    }

    private fun onDeleteClicked(view: View) {
        presenter.onDeleteRequested()
    }

    override fun showInsuranceType(type: InsuranceType) {
        binding.insuranceTypeView.setText(getString(type.nameResId()))
    }

    /**
     * The copay is always written, even when null. The responsibility view is updated only when a
     * type string is present, and ClientInsuranceResponsibilityType.from maps that string.
     */
    fun showResponsibility(responsibilityType: String?, copayValue: Double?) {
        binding.copayView.setMoneyValue(copayValue)
        responsibilityType?.let {
            binding.responsibilityTypeView.setResponsibility(ClientInsuranceResponsibilityType.from(responsibilityType), copayValue)
        }
    }

    override fun showInsuredRelation(type: InsuredRelationType) {
        binding.primaryInsuredView.setText(getString(type.nameResId()))
    }

    /**
     * Despite the name, this only enables or disables the insurance type field; the presenter
     * passes false for primary insurance.
     */
    override fun setDocumentsVisible(visible: Boolean) {
        binding.insuranceTypeView.isEnabled = visible
    }

    override fun showPaymentsTo(type: PaymentsToType) {
        binding.sendPaymentToView.setText(getString(type.nameResId()))
    }

    override fun showInsuranceProvider(data: InsuranceProviderNameData) {
        binding.payerView.setText(data.nameWithPayerId)
    }

    override fun setPrimaryInsuredEnabled(show: Boolean) {
        setPrimaryInsuredInfoVisible(show)
    }

    override fun showInsuranceInfo2(insuranceInfo: ClientInsuranceInfoModel) {
        // The model stores raw values, and the from() converters turn them into the enums that the
        // show* methods take.
        showInsuranceType(InsuranceType.from(insuranceInfo.type))
        showInsuredRelation(InsuredRelationType.from(insuranceInfo.insuredRelation))
        // When no provider is set, a "not selected" text is shown instead of an empty field.
        binding.payerView.setText(insuranceInfo.insuranceProviderNameWithPayerId
            ?: getString(R.string.insurance_payer_not_selected))
        binding.memberIdView.text = insuranceInfo.memberId ?: ""
        binding.planIdView.text = insuranceInfo.planId ?: ""
        binding.groupIdView.text = insuranceInfo.groupId ?: ""
        // The raw paymentsTo string is shown as is, unlike showPaymentsTo, which shows the enum's
        // resource name.
        binding.sendPaymentToView.setText(insuranceInfo.paymentsTo ?: "")
        binding.deductibleView.setMoneyValue(insuranceInfo.deductible)
        binding.insurancePayerPhone.text = insuranceInfo.phone ?: ""
        binding.insurancePayerFax.text = insuranceInfo.fax ?: ""
        binding.employerSchoolView.text = insuranceInfo.employeerSchool ?: ""

        showResponsibility(insuranceInfo.responsibilityType, insuranceInfo.coPay)
        // Errors are compared by name; entries without an error stay as null and match nothing.
        val errors = insuranceInfo.errors.map { it.error?.name }
        showFieldErrors(errors)
    }

    private fun showFieldErrors(errors: List<String?>) {
        // Example: errors ["phone", null] mark the phone field only, leaving fax and the primary
        // insured entry unmarked.
        binding.insurancePayerPhone.setErrorText(errors.contains("phone"))
        binding.insurancePayerFax.setErrorText(errors.contains("fax"))

        // Either insured_phone or insured_state marks the whole primary insured entry, because
        // those fields are not on this screen.
        binding.enterPrimaryInsuredInformation.setErrorBackground(errors.contains("insured_phone") || errors.contains("insured_state"))
    }

    override fun showInsuranceInfo(newInsurance: ClientInsuranceInfoModel) {
        val intent = Intent().apply {
            putExtra("data_insurance", newInsurance)
        }
        // The caller tells saving from deleting by the result code alone, since both paths use the
        // same extra key.
        setResult(2001, intent)
        finish()
    }

    override fun returnDeletedInsurance(deletedInsurance: ClientInsuranceInfoModel) {
        val intent = Intent().apply {
            putExtra("data_insurance", deletedInsurance)
        }
        setResult(2002, intent)
        finish()
    }

    /**
     * Reached only through setPrimaryInsuredEnabled, which the presenter drives from the insured
     * relation.
     */
    private fun setPrimaryInsuredInfoVisible(visible: Boolean) {
        binding.enterPrimaryInsuredInformation.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showDeleteDialog() {
        // The dialog only reports the user's choice; cancelling dismisses it and tells the
        // presenter nothing.
        AlertDialog.Builder(this, R.style.AlertDialogMaterialTheme)
            .setTitle(R.string.delete_insurance_dialog_title)
            .setMessage(R.string.delete_insurance_dialog_message)
            .setPositiveButton(R.string.delete_now) { di, _ ->
                di.dismiss()
                // Deletion proceeds only from here, after the dialog is dismissed.
                presenter.onDeleteConfirmed()
            }
            .setNegativeButton(R.string.cancel) { di, _ -> di.dismiss() }
            .show()
    }
}
