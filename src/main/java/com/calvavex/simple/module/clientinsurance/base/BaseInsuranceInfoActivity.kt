/*
 * Base screen for entering or editing a client's insurance details, acting as the view half of a
 * presenter pair. Taps on rows are forwarded to the presenter, which answers through the show*
 * callbacks by opening a bottom-sheet picker or swapping a sub-screen (payer search, card editing,
 * primary insured form) into the subclass's container. Picker choices go back to the presenter as
 * an index into the list it supplied. When the fragment back stack empties, the title is restored
 * and the presenter re-checks document state. Save gathers the field values into
 * InsuranceViewData, and the coinsurance feature flag decides where copay comes from.
 */
package com.calvavex.simple.module.clientinsurance.base

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import app.binding.AddInsuranceInfoBinding
import callbacks.ActivityCallbacks
import callbacks.ActivityListener
import callbacks.ActivityNavigator
import com.calvavex.simple.R
import com.calvavex.simple.base.view.SimplePresenterActivity
import com.calvavex.simple.base.view.SimpleSearchView
import com.calvavex.simple.model.realm.ClientInsuranceResponsibilityType
import com.calvavex.simple.model.realm.InsuranceType
import com.calvavex.simple.model.realm.InsuredRelationType
import com.calvavex.simple.model.realm.PaymentsToType
import com.calvavex.simple.model.realm.nameResId
import com.calvavex.simple.module.clientinsurance.base.ClientInsuranceInfoPresenter.ClientInsuranceInfoView
import com.calvavex.simple.module.clientinsurance.base.model.ClientInsuranceInfoModel
import com.calvavex.simple.module.clientinsurance.base.model.InsuranceDocumentState
import com.calvavex.simple.module.clientinsurance.base.model.InsuranceViewData
import com.calvavex.simple.module.clientinsurance.base.model.PrimaryInsuredData
import com.calvavex.simple.module.clientinsurance.editinsurance.cards.InsuranceCardsEditFragment
import com.calvavex.simple.module.clientinsurance.payerprovider.SelectInsurancePayerFragment
import com.calvavex.simple.module.clientinsurance.primaryinfo.PrimaryInformationFragment
import com.calvavex.simple.module.connectedclients.view.filterdialog.SheetDialogFragment
import app.settings.AppSettings2 as PreferenceRepository
import com.calvavex.simple.response.InsuranceProviderNameData
import com.calvavex.simple.util.extentions.getLogTag
import com.calvavex.simple.util.extentions.replaceFragment
import org.kodein.di.instance

/**
 * Subclasses supply the container id for sub-screens and the title resource, and fill in the
 * generic view, presenter and extra type parameters passed to SimplePresenterActivity.
 */
abstract class BaseInsuranceInfoActivity<S : ClientInsuranceInfoView, T : ClientInsuranceInfoPresenter, P :
Any> : SimplePresenterActivity<S, T, P, AddInsuranceInfoBinding>(), ClientInsuranceInfoView, ActivityCallbacks,
    ActivityNavigator, ActivityListener, FragmentManager.OnBackStackChangedListener {

    /**
     * Resolved through the Kodein delegate and read on each save to check the practice's
     * coinsurance flag.
     */
    private val preferenceRepository: PreferenceRepository by kodein.instance()


    /**
     * The toolbar, the row listeners and the back-stack listener are set up before
     * presenter.onViewCreated, so callbacks the presenter makes right away find the title and
     * binding ready.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbar()
        initializeViews()
        addBackStackListener()
        presenter.onViewCreated()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate so the fragment manager keeps no reference to a
        // destroyed activity.
        removeBackStackListener()
    }

    override fun onBackPressed() {
        // With a sub-screen on the stack, the default handling pops it; only on the base screen
        // does the presenter decide, for example by calling closeScreen to confirm discarding.
        if (supportFragmentManager.backStackEntryCount > 0) {
            super.onBackPressed()
        } else {
            presenter.onBackPressed()
        }
    }

    override fun createBinding(): AddInsuranceInfoBinding = AddInsuranceInfoBinding.inflate(layoutInflater)

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The toolbar arrow takes the same path as the system back button, so both follow
                // the same rules.
                onBackPressed()
                true
            }

            R.id.saveInsuranceItem -> {
                // Hands the presenter a snapshot of the current field values; nothing is stored
                // from here.
                presenter.applyInsuranceView(buildInsuranceViewData())
                true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_insurance, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onBackStackChanged() {
        // Intermediate stack changes are ignored; only the return to the base form resets the
        // title and lets the presenter refresh document state after a sub-screen closes.
        if (supportFragmentManager.backStackEntryCount == 0) {
            updateTitle()
            presenter.onDocumentStateChanged()
        }
    }

    override fun onInsurancePayerSelected(data: InsuranceProviderNameData) {
        // Result path of the payer search opened by showProviderSearch.
        presenter.onInsuranceProviderNameSelected(data)
    }

    /**
     * Open so subclasses can add setup. Both money fields start at 0.0, and each tappable row only
     * notifies the presenter, which replies with a show* callback.
     */
    open fun initializeViews() {
        binding.copayView.setMoneyValue(0.0)
        binding.responsibilityTypeView.setOnResponsibilityClickListener { presenter.showResponsibilityTypeOptions() }
        binding.deductibleView.setMoneyValue(0.0)

        binding.payerView.setOnClickListener { presenter.openInsuranceProviderSearch() }

        binding.insuranceTypeView.setOnClickListener { presenter.showInsuranceTypeOptions() }

        binding.primaryInsuredView.setOnClickListener { presenter.showInsuredRelationOptions() }

        // Tapping the card row here only logs an analytics event; the card editor is opened
        // through showInsuranceDocuments.
        binding.cardView.setOnClickListener { presenter.logAnalyticsEvent() }
        binding.sendPaymentToView.setOnClickListener { presenter.showPaymentsToOptions() }
        binding.enterPrimaryInsuredInformation.setOnClickListener { presenter.showPrimaryInsuredData() }
    }

    abstract fun getContainerId(): Int

    abstract fun getTitleResId(): Int

    fun updateTitle() {
        setActionBarTitle(getString(getTitleResId()))
    }

    /**
     * Called by the presenter. Discard leaves through close with RESULT_CANCELED, while Cancel
     * only dismisses the dialog and keeps the form open.
     */
    override fun closeScreen() {
        AlertDialog.Builder(this, R.style.AlertDialogMaterialTheme)
            .setTitle(R.string.save_note_warning_title)
            .setMessage(R.string.save_note_warning_message)
            .setPositiveButton(R.string.save_note_discard_changes) { dialog, _ ->
                dialog.dismiss()
                close()
            }
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    override fun showProviderSearch() {
        replaceFragment(
            SelectInsurancePayerFragment.FACTORY.newInstance(),
            getContainerId(),
            SelectInsurancePayerFragment.FACTORY.getLogTag()
        )
    }

    override fun showInsuredRelationChoices(values: List<InsuredRelationType>, selected: InsuredRelationType) {
        val title = getString(R.string.insurance_primary_insured)
        // Labels are built in the same order as values, so the index of the tapped label is the
        // index into values: for values [A, B, C], tapping B's label sends 1. If two labels match,
        // indexOf returns the first one.
        val options = values.map { getString(it.nameResId()) }
        val selectedString = getString(selected.nameResId())
        SheetDialogFragment(this).showStrings(options, selectedString, title) { option ->
            presenter.onInsuredRelationSelected(options.indexOf(option))
        }
    }

    override fun showPaymentsToChoices(values: List<Pair<PaymentsToType, Boolean>>, selected: PaymentsToType) {
        val title = getString(R.string.insurance_sent_payment_to)
        val selectedString = getString(selected.nameResId())
        // The Boolean stays paired with each label for showPairs. The chosen label is matched with
        // indexOfFirst, so the index again lines up with values.
        val options = values.map { Pair(getString(it.first.nameResId()), it.second) }
        SheetDialogFragment(this).showPairs(options, selectedString, title) { option ->
            presenter.onPaymentsToSelected(options.indexOfFirst { it.first == option })
        }
    }

    override fun onDocumentsChanged(front: InsuranceDocumentState?, back: InsuranceDocumentState?) {
        // Either side may be null; the presenter works out the pending state for each card face.
        presenter.setDocumentPendingStates(front, back)
    }



    override fun onPrimaryInsuredDataChanged(data: PrimaryInsuredData) {
        // Data comes back from the primary insured form shown by showPrimaryInsuredErrors.
        presenter.fillPrimaryInsured(data)
    }

    override fun showInsuranceTypeChoices(values: List<InsuranceType>, selected: InsuranceType) {
        val title = getString(R.string.insurance_type)
        val options = values.map { getString(it.nameResId()) }
        val selectedString = getString(selected.nameResId())
        SheetDialogFragment(this).showStrings(options, selectedString, title) { option ->
            presenter.onInsuranceTypeSelected(options.indexOf(option))
        }
    }

    override fun showResponsibilityType(type: ClientInsuranceResponsibilityType) {
        // Only the type is set here; the second argument is passed as null.
        binding.responsibilityTypeView.setResponsibility(type, null)
    }

    override fun showResponsibilityTypeChoices(
        values: List<ClientInsuranceResponsibilityType>,
        selected: ClientInsuranceResponsibilityType,
    ) {
        val title = getString(R.string.insurance_client_responsibility)
        val options = values.map { getString(it.nameResId()) }
        val selectedString = getString(selected.nameResId())
        SheetDialogFragment(this).showStrings(options, selectedString, title) { option ->
            presenter.onResponsibilityTypeSelected(options.indexOf(option))
        }
    }



    fun addBackStackListener() {
        supportFragmentManager.addOnBackStackChangedListener(this)
    }

    fun removeBackStackListener() {
        supportFragmentManager.removeOnBackStackChangedListener(this)
    }

    fun setupToolbar() {
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ds_ic_arrow_back)
        }
        updateTitle()
    }

    fun buildInsuranceViewData(): InsuranceViewData {
        // Text fields are read as they stand. Copay and responsibility type depend on the
        // coinsurance flag, and deductible always comes from its own money field.
        return InsuranceViewData(
            groupId = binding.groupIdView.text,
            planId = binding.planIdView.text,
            memberId = binding.memberIdView.text,
            phone = binding.insurancePayerPhone.text,
            fax = binding.insurancePayerFax.text,
            employeerSchool = binding.employerSchoolView.text,
            coPay = getCopayValue(),
            clientResponsibilityType = getSelectedResponsibilityType(),
            deductible = binding.deductibleView.moneyValue
        )
    }

    // Coinsurance practices take the responsibility type; others only use the copay field
    fun getSelectedResponsibilityType(): ClientInsuranceResponsibilityType? {
        // With the flag off, null is sent, so no responsibility type is saved.
        return if (preferenceRepository.setting.practiceSettings.featureCoinsurance) {
            binding.responsibilityTypeView.type
        } else null
    }

    fun getCopayValue(): Double {
        // With coinsurance on, the amount typed into the responsibility view becomes coPay and the
        // separate copay field is ignored. For example, 20.0 there and 15.0 in the copay field
        // gives 20.0.
        return if (preferenceRepository.setting.practiceSettings.featureCoinsurance) {
            binding.responsibilityTypeView.value
        } else {
            binding.copayView.moneyValue
        }
    }



    fun getSearchView(): SimpleSearchView = binding.toolbarLayout.searchView

    fun close() {
        // The result is always RESULT_CANCELED, even when the user leaves by discarding.
        setResult(RESULT_CANCELED)
        finish()
    }

    override fun setCoinsuranceVisible(show: Boolean) {
        // The two views are shown one at a time, matching the two sources getCopayValue can read.
        binding.responsibilityTypeView.visibility = if (show) View.VISIBLE else View.GONE
        binding.copayView.visibility = if (!show) View.VISIBLE else View.GONE
    }

    override fun setDocumentActionsEnabled(onFile: Boolean) {
        // A card on file shows the hint and the "on file" text; otherwise the row invites adding a
        // card.
        binding.cardView.setHintVisible(onFile)
        binding.cardView.setText(if (onFile) getString(R.string.insurance_on_file) else getString(R.string.insurance_add_card))
    }

    override fun setDocumentsEnabled(canViewCards: Boolean) {
        // Hides the card row entirely when the presenter reports that cards can't be viewed.
        binding.cardView.visibility = if (canViewCards) View.VISIBLE else View.GONE
    }
    override fun showInsuranceDocuments(insuranceInfo: ClientInsuranceInfoModel) {
        replaceFragment(
            InsuranceCardsEditFragment.newInstance(insuranceInfo),
            getContainerId(),
            InsuranceCardsEditFragment.getLogTag()
        )
    }

    override fun showPrimaryInsuredErrors(data: PrimaryInsuredData, errors: List<String?>) {
        replaceFragment(
            PrimaryInformationFragment.newInstance(data, errors.filterNotNull()),
            getContainerId(),
            PrimaryInformationFragment.getLogTag()
        )
    }
}
