/*
 * Shows the client form's billing tab as a sectioned list in one CellAdapter. The rows are a
 * billing type row, billing delegation rows and groups, insurance rows and an add-insurance row,
 * each registered with a listener. The presenter pushes the full row list through
 * showInsuranceInfos and asks this view to open the add or edit insurance screens. Their results
 * return through onActivityResult and go back to the presenter as an add, update or delete. A
 * sticky section header decoration sits over the list and is refreshed by an observer on the
 * adapter.
 */
package com.calvavex.simple.module.clientformtabbillng

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ActivityClientFormBillingTabBinding
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.CellAdapter
import com.calvavex.simple.base.view.SimplePresenterFragment
import com.calvavex.simple.model.BillingType
import com.calvavex.simple.module.clientform.view.adapter.SectionHeaderAdapter
import com.calvavex.simple.module.clientform.view.adapter.SectionHeaderAdapter.HeaderTitleProvider
import com.calvavex.simple.module.clientform.view.dialog.ResponsibleForBillingChooserDialog
import com.calvavex.simple.module.clientformtabbillng.view.adapter.BillingDelegationGroupViewState
import com.calvavex.simple.module.clientformtabbillng.view.adapter.ClientAddInsuranceInfoViewState
import com.calvavex.simple.module.clientformtabbillng.view.adapter.ClientBillingDelegationViewState
import com.calvavex.simple.module.clientformtabbillng.view.adapter.ClientBillingTypeViewState
import com.calvavex.simple.module.clientformtabbillng.view.adapter.ClientInsuranceInfoViewState
import com.calvavex.simple.module.clientformtabbillng.view.cell.BillingDelegationGroupCell
import com.calvavex.simple.module.clientformtabbillng.view.cell.ClientAddInsuranceInfoCell
import com.calvavex.simple.module.clientformtabbillng.view.cell.ClientBillingDelegationCell
import com.calvavex.simple.module.clientformtabbillng.view.cell.ClientBillingTypeCell
import com.calvavex.simple.module.clientformtabbillng.view.cell.ClientInsuranceInfoCell
import com.calvavex.simple.module.clientformtabcontacts.HeaderRefreshObserver
import com.calvavex.simple.module.clientinsurance.base.model.ClientInsuranceInfoModel
import sticky.header.StickyHeaderItemDecoration

/**
 * The "Billing" tab of the client form: billing type, who is responsible for billing and the
 * client's insurances. Insurances are added and edited in their own screens, whose results are
 * written into the shared form state through the presenter.
 */
class ClientFormBillingFragment :
    SimplePresenterFragment<ClientFormBillingPresenter.ScreenView, ClientFormBillingPresenter, Parcelable, ActivityClientFormBillingTabBinding>(),
    ClientFormBillingPresenter.ScreenView {

    companion object {
        /**
         * The request codes tell the add and edit screens apart when their results come back.
         */
        private const val REQUEST_ADD_INSURANCE = 401
        private const val REQUEST_EDIT_INSURANCE = 402

        /** Result codes of the add and edit insurance screens. */
        private const val RESULT_INSURANCE_ADDED = 1001
        /**
         * The edit screen answers with either updated or deleted; either one is acted on only if
         * it carries the insurance extra.
         */
        private const val RESULT_INSURANCE_UPDATED = 2001
        private const val RESULT_INSURANCE_DELETED = 2002

        /**
         * Takes no arguments; everything the tab shows comes from the presenter.
         */
        fun newInstance(): ClientFormBillingFragment {
            return ClientFormBillingFragment()
        }
    }

    /**
     * Rows share HeaderTitleProvider so SectionHeaderAdapter can read section titles from them.
     * The adapter is lazy and uses requireContext, so its first use must come after attach, as
     * setupView in onViewCreated does.
     */
    private val adapter by lazy { CellAdapter<HeaderTitleProvider>(requireContext()) }

    /**
     * The presenter builds its dependencies from the fragment's kodein.
     */
    override fun buildPresenter(): ClientFormBillingPresenter {
        return ClientFormBillingPresenter(kodein)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ActivityClientFormBillingTabBinding {
        return ActivityClientFormBillingTabBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    private fun setupView() {
        // Most listeners only forward to the presenter, which rebuilds the rows. The group cell
        // instead opens a chooser over its delegation entries.
        adapter.registerCell(ClientBillingTypeViewState::class.java, ClientBillingTypeCell::class.java, object : ClientBillingTypeCell.BillingTypeChangeListener {
            override fun onBillingTypeChanged(billingType: BillingType) {
                presenter.onBillingTypeChanged(billingType)
            }
        })
        adapter.registerCell(ClientBillingDelegationViewState::class.java, ClientBillingDelegationCell::class.java, object : ClientBillingDelegationCell.BillingDelegationListener {
            override fun onBillingDelegationChanged(index: Int) {
                presenter.onBillingDelegationChanged(index)
            }
        })
        adapter.registerCell(BillingDelegationGroupViewState::class.java, BillingDelegationGroupCell::class.java, object : BillingDelegationGroupCell.BillingDelegationListener {
            override fun onBillingDelegationGroupClicked(items: List<ClientBillingDelegationViewState>) {
                showResponsibleForBillingChooser(items)
            }
        })
        adapter.registerCell(ClientInsuranceInfoViewState::class.java, ClientInsuranceInfoCell::class.java, object : ClientInsuranceInfoCell.InsuranceInfoClickListener {
            override fun onInsuranceInfoClicked(insuranceInfo: ClientInsuranceInfoModel) {
                presenter.openInsuranceEditor(insuranceInfo)
            }
        })
        adapter.registerCell(ClientAddInsuranceInfoViewState::class.java, ClientAddInsuranceInfoCell::class.java, object : ClientAddInsuranceInfoCell.AddInsuranceInfoClickListener {
            override fun onAddInsuranceInfoClicked() {
                presenter.onAddInsuranceInfoClicked()
            }
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // The header decoration draws section titles from the adapter's rows. The observer
        // refreshes it on each data change, so headers follow setItems.
        with(StickyHeaderItemDecoration(SectionHeaderAdapter(adapter, R.layout.client_details_item_header))) {
            adapter.registerAdapterDataObserver(HeaderRefreshObserver(this))
            binding.recyclerView.addItemDecoration(this)
        }
    }

    /**
     * Picking an entry in the chooser goes through the same presenter call as a change in the
     * inline delegation cell, passing the entry's id.
     */
    private fun showResponsibleForBillingChooser(items: List<ClientBillingDelegationViewState>) {
        ResponsibleForBillingChooserDialog(
            requireContext(),
            object : ResponsibleForBillingChooserDialog.ResponsibleSelectedListener {
                override fun onResponsibleSelected(selectedContact: ClientBillingDelegationViewState) {
                    presenter.onBillingDelegationChanged(selectedContact.id)
                }
            },
            items,
            getString(R.string.responsible_for_billing_header)
        ).show()
    }

    override fun showInsuranceInfos(insuranceInfos: List<HeaderTitleProvider>) {
        adapter.setItems(insuranceInfos)
    }

    override fun openInsuranceDetail(insuranceInfo: ClientInsuranceInfoModel) {
        router.openEditInsuranceInfo(this, insuranceInfo, REQUEST_EDIT_INSURANCE)
    }

    /**
     * The current insurances go along to the add screen.
     */
    override fun openAddInsurance(clientId: Int, insuranceInfos: List<ClientInsuranceInfoModel>) {
        router.openClientAddInsurance(this, clientId, REQUEST_ADD_INSURANCE, insuranceInfos)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result lacking the insurance extra, a cancel included, is ignored before the codes
        // are checked.
        val insurance = data?.getParcelableExtra<ClientInsuranceInfoModel>("data_insurance") ?: return
        // Both codes must match. An edit request with result 2002 deletes the returned insurance,
        // while an add request with 2001 matches no branch and is ignored.
        when {
            requestCode == REQUEST_ADD_INSURANCE && resultCode == RESULT_INSURANCE_ADDED -> presenter.addInsurance(insurance)
            requestCode == REQUEST_EDIT_INSURANCE && resultCode == RESULT_INSURANCE_UPDATED -> presenter.updateInsurance(insurance)
            requestCode == REQUEST_EDIT_INSURANCE && resultCode == RESULT_INSURANCE_DELETED -> presenter.deleteInsurance(insurance)
        }
    }
}
