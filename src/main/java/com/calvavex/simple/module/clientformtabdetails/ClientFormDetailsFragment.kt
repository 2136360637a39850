/*
 * Shows the client form's details tab as sectioned rows in a CellAdapter and turns taps on them
 * into edits of the shared ClientFormStateManager. Item rows carry a context string that selects
 * either an editor screen, started with its own request code, or a chooser dialog whose pick is
 * written straight into the state holder or presenter. Switcher rows flip flags in the state the
 * same way. Editor screens answer through onActivityResult, which hands typed results to the state
 * holder and couple picks or removals to the presenter. The presenter rebuilds the rows and pushes
 * them back through showItems.
 */
package com.calvavex.simple.module.clientformtabdetails

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ClientFormDetailsBinding
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.CellAdapter
import com.calvavex.simple.base.view.SimplePresenterFragment
import com.calvavex.simple.model.ClientStatusViewState
import com.calvavex.simple.model.realm.Clinician
import com.calvavex.simple.model.realm.ClientRelationship
import com.calvavex.simple.model.realm.Office
import com.calvavex.simple.module.clientdetails.clientdetails.model.ClientFormButtonState
import com.calvavex.simple.module.clientdetails.clientdetails.model.ClientFormItemState
import com.calvavex.simple.module.clientdetails.clientdetails.view.cell.ClientFormButtonCell
import com.calvavex.simple.module.clientdetails.clientdetails.view.cell.ClientFormItemCell
import com.calvavex.simple.module.clientdetails.clientdetails.view.cell.ClientFormSwitcherCell
import com.calvavex.simple.module.clientdetails.clientdetails.view.cell.ClientFormSwitcherItem
import com.calvavex.simple.module.clientform.model.ClientFormStateManager
import com.calvavex.simple.module.clientform.util.clientDisplayName
import com.calvavex.simple.module.clientform.model.viewstate.ClientFormDemographicInfoHolder
import com.calvavex.simple.module.clientform.model.viewstate.ClientFormNameViewState
import com.calvavex.simple.module.clientform.model.viewstate.ClientStatus
import com.calvavex.simple.module.clientform.model.viewstate.ThisType
import com.calvavex.simple.module.clientform.view.adapter.AddressGroupHolder
import com.calvavex.simple.module.clientform.view.adapter.EmailGroupHolder
import com.calvavex.simple.module.clientform.view.adapter.PhoneGroupHolder
import com.calvavex.simple.module.clientform.view.adapter.SectionHeaderAdapter
import com.calvavex.simple.module.clientform.view.adapter.SectionHeaderAdapter.HeaderTitleProvider
import com.calvavex.simple.module.clientform.view.dialog.ClientTypeChooserDialog
import com.calvavex.simple.module.clientform.view.dialog.ClinicianChooserDialog
import com.calvavex.simple.module.clientform.view.dialog.OfficeChooserDialog
import com.calvavex.simple.module.clientform.view.dialog.SecondaryCliniciansChooserDialog
import com.calvavex.simple.module.clientformrelationship.clientformcouplerelationship.CoupleRelationshipArgs
import com.calvavex.simple.module.clientformrelationship.model.ClientFormRelationshipViewState
import com.calvavex.simple.module.clientformtabcontacts.HeaderRefreshObserver
import com.calvavex.simple.module.clientformtabdetails.cell.ClientStatusCell
import com.calvavex.simple.module.connectedclients.view.filterdialog.SheetDialogFragment
import org.kodein.di.instance
import sticky.header.StickyHeaderItemDecoration

/**
 * The "Details" tab of the client form. It shows the rows built from the shared form state and
 * opens the editor of a row when it is tapped; every editor hands its result back through
 * onActivityResult, which writes it into the shared state.
 */
class ClientFormDetailsFragment :
    SimplePresenterFragment<ClientFormDetailsPresenter.ClientFormDetailsScreen, ClientFormDetailsPresenter, Parcelable, ClientFormDetailsBinding>(),
    ClientFormDetailsPresenter.ClientFormDetailsScreen {

    companion object {
        /**
         * Each editor has its own code so onActivityResult knows how to read its result. The _1
         * and _2 pairs tell the first partner of a couple from the second.
         */
        private const val REQUEST_NAME = 301
        private const val REQUEST_PHONES = 302
        private const val REQUEST_EMAILS = 303
        private const val REQUEST_ADDRESSES = 304
        private const val REQUEST_DEMOGRAPHIC_INFO = 305
        private const val REQUEST_PICK_COUPLE_CLIENT_1 = 306
        private const val REQUEST_PICK_COUPLE_CLIENT_2 = 307
        private const val REQUEST_COUPLE_RELATIONSHIP_1 = 308
        private const val REQUEST_COUPLE_RELATIONSHIP_2 = 309

        fun newInstance(): ClientFormDetailsFragment {
            return ClientFormDetailsFragment()
        }
    }

    /**
     * Held by the fragment, so it outlives the view; onDestroyView detaches it from the list.
     */
    private val adapter by lazy { CellAdapter<HeaderTitleProvider>(requireContext()) }
    private var headerObserver: HeaderRefreshObserver? = null

    /**
     * The shared form state. Editor results and most dialog picks are written here, and a snapshot
     * of it is read when an editor opens.
     */
    private val stateHolder: ClientFormStateManager by kodein.instance()

    override fun buildPresenter(): ClientFormDetailsPresenter {
        // The presenter builds its dependencies from the fragment's kodein.
        return ClientFormDetailsPresenter(kodein)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ClientFormDetailsBinding {
        return ClientFormDetailsBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    /**
     * Without unregistering, the observer would keep refreshing the decoration of a destroyed
     * view, and each recreated view would add another. Clearing the adapter lets the old
     * RecyclerView go.
     */
    override fun onDestroyView() {
        headerObserver?.let { adapter.unregisterAdapterDataObserver(it) }
        binding.contactForm.adapter = null
        super.onDestroyView()
    }

    private fun setupView() {
        // The three cell listeners take a single callback each; every row is then routed by its
        // context string.
        adapter.registerCell(ClientFormItemState::class.java, ClientFormItemCell::class.java, ClientFormItemCell.Listener {
            onItemClicked(it)
        })
        adapter.registerCell(ClientFormSwitcherItem::class.java, ClientFormSwitcherCell::class.java, ClientFormSwitcherCell.Listener {
            onSwitcherChanged(it)
        })
        adapter.registerCell(ClientFormButtonState::class.java, ClientFormButtonCell::class.java, ClientFormButtonCell.Listener {
            onButtonClicked(it)
        })
        // Status changes go through the presenter rather than straight to the state holder.
        adapter.registerCell(ClientStatusViewState::class.java, ClientStatusCell::class.java, object : ClientStatusCell.StatusChangeListener {
            override fun onClientStatusChanged(status: ClientStatus) {
                presenter.onClientStatusChanged(status)
            }
        })
        binding.contactForm.layoutManager = LinearLayoutManager(requireContext())
        binding.contactForm.adapter = adapter
        with(StickyHeaderItemDecoration(SectionHeaderAdapter(adapter, R.layout.client_details_item_header))) {
            // The observer is stored so onDestroyView can remove it again.
            headerObserver = HeaderRefreshObserver(this).also { adapter.registerAdapterDataObserver(it) }
            binding.contactForm.addItemDecoration(this)
        }
    }

    override fun showItems(items: ArrayList<HeaderTitleProvider>) {
        adapter.setItems(items)
    }

    override fun showCoupleRelationship(item: ClientFormRelationshipViewState, position: Int) {
        // Position 0 means the first partner and any other value the second; the request code
        // carries that through the round trip.
        val requestCode = if (position == 0) REQUEST_COUPLE_RELATIONSHIP_1 else REQUEST_COUPLE_RELATIONSHIP_2
        // Partners of a couple that is not saved yet can still be removed.
        router.openClientFormCoupleRelationship(this, CoupleRelationshipArgs(item, stateHolder.clientFormViewState.externalId == 0), requestCode)
    }

    override fun clearRelationship(position: Int) {
        // Opens the client chooser with the presenter's client holder. The pick comes back under
        // the PICK code for the same partner.
        val requestCode = if (position == 0) REQUEST_PICK_COUPLE_CLIENT_1 else REQUEST_PICK_COUPLE_CLIENT_2
        router.openClientsChooserForFragment(this, presenter.buildClientHolder(), requestCode)
    }

    private fun onItemClicked(item: ClientFormItemState) {
        // Editors get the state as it is when they open, and their result replaces it on return. A
        // context that is not listed does nothing.
        val viewState = stateHolder.clientFormViewState
        // The email editor gets the intake flag only when the intake switcher is both visible and
        // on. Dialog picks skip onActivityResult: client type, office and secondary clinicians go
        // straight to the state holder, while clinician and relationship name go through the
        // presenter. The secondary chooser gets the primary clinician's id, or 0 when none is set,
        // and the current secondary list with nulls removed.
        when (item.context) {
            "CONTEXT_NAME" -> router.openClientFormNameHolder(this, viewState.clientFormNameViewState, viewState.errors, REQUEST_NAME)
            "CONTEXT_PHONE" -> router.openClientFormPhones(this, viewState.phones, viewState.thisType, REQUEST_PHONES)
            "CONTEXT_EMAIL" -> router.openClientFormEmails(
                this, viewState.emails, viewState.thisType,
                viewState.intakeSwitcher.intakeVisible && viewState.intakeSwitcher.intake, false, REQUEST_EMAILS
            )
            "CONTEXT_ADDRESS" -> router.openClientFormAddress(this, viewState.addresses, REQUEST_ADDRESSES)
            "CONTEXT_DEMOGRAPHICS_INFO" -> router.openClientFormDemographicInfo(this, viewState.clientFormDemographicInfoHolder, REQUEST_DEMOGRAPHIC_INFO)
            "CONTEXT_CLIENT_TYPE" -> ClientTypeChooserDialog().show(requireContext(), object : ClientTypeChooserDialog.ClientTypeSelectedListener {
                override fun onClientTypeSelected(type: ThisType) {
                    stateHolder.updateState(clientType = type)
                }
            }, viewState.thisType)
            "CONTEXT_PRIMARY_CLINICIAN" -> ClinicianChooserDialog().show(requireContext(), object : ClinicianChooserDialog.ClinicianSelectedListener {
                override fun onClinicianSelected(clinician: Clinician) {
                    presenter.setClinician(clinician)
                }
            }, presenter.getClinicians(), viewState.clinician?.externalId)
            "CONTEXT_SECONDARY_CLINICIAN" -> SecondaryCliniciansChooserDialog().show(
                requireContext(),
                presenter.getClinicians(),
                viewState.clinician?.externalId ?: 0,
                viewState.secondaryClinician?.secondaryClinicians?.filterNotNull() ?: emptyList(),
                0,
                viewState.originSecondaryClinicianIds
            ) { stateHolder.updateState(secondaryClinicians = it) }
            "CONTEXT_LOCATION" -> OfficeChooserDialog().show(requireContext(), object : OfficeChooserDialog.OfficeSelectedListener {
                override fun onOfficeSelected(office: Office) {
                    stateHolder.updateState(office = office)
                }
            }, presenter.getOffices(), viewState.office?.externalId)
            "CONTEXT_COUPLE_CLIENT_1" -> presenter.showRelationship(0)
            "CONTEXT_COUPLE_CLIENT_2" -> presenter.showRelationship(1)
            "Relationship" -> SheetDialogFragment(requireContext()).showStrings(
                ClientRelationship.relationshipsMap.values.toList(),
                ClientRelationship.humanizedRelationshipName(viewState.relationshipName),
                getString(R.string.relationship)
            ) { presenter.setRelationshipName(it) }
        }
    }

    private fun onSwitcherChanged(item: ClientFormSwitcherItem) {
        // For client type, checked means MINOR and unchecked ADULT. The same context on an item
        // row opens the chooser dialog instead, and contexts not listed here are ignored.
        when (item.context) {
            "CONTEXT_INTAKE" -> stateHolder.updateState(intake = item.isChecked)
            "CONTEXT_STATUS" -> stateHolder.updateState(active = item.isChecked)
            "CONTEXT_CLIENT_TYPE" -> stateHolder.updateState(clientType = if (item.isChecked) ThisType.MINOR else ThisType.ADULT)
            "Emergency" -> stateHolder.updateState(emergencyContact = item.isChecked)
        }
    }

    /**
     * The only button is "Remove": the form closes with the OK result the activity starts with and
     * no relationship, which the caller reads as a removal.
     */
    private fun onButtonClicked(item: ClientFormButtonState) {
        // Any other button context does nothing.
        if (item.context == "Remove") {
            requireActivity().finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled editors and results without data leave the state untouched.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return
        }
        when (requestCode) {
            // Each editor's result sits under "result": parcelable for name and demographics,
            // serializable for the groups. The casts expect exactly these types, and a missing
            // extra is skipped.
            REQUEST_NAME -> data.getParcelableExtra<ClientFormNameViewState>("result")?.let { stateHolder.updateState(fullName = it) }
            REQUEST_PHONES -> (data.getSerializableExtra("result") as PhoneGroupHolder?)?.let { stateHolder.updateState(phoneGroupHolder = it) }
            REQUEST_EMAILS -> (data.getSerializableExtra("result") as EmailGroupHolder?)?.let { stateHolder.updateState(emailGroupHolder = it) }
            REQUEST_ADDRESSES -> (data.getSerializableExtra("result") as AddressGroupHolder?)?.let { stateHolder.updateState(addressGroupHolder = it) }
            REQUEST_DEMOGRAPHIC_INFO -> data.getParcelableExtra<ClientFormDemographicInfoHolder>("result")?.let { stateHolder.updateState(demographicInfoHolder = it) }
            REQUEST_PICK_COUPLE_CLIENT_1, REQUEST_PICK_COUPLE_CLIENT_2 -> {
                // The two PICK codes differ only in which partner slot receives the result.
                val isFirst = requestCode == REQUEST_PICK_COUPLE_CLIENT_1
                // The picker returns either a full relationship state or just a client id and name.
                val viewState = data.getSerializableExtra("extra_relationship") as ClientFormRelationshipViewState?
                if (viewState != null) {
                    presenter.setContactRelationship(viewState, isFirst)
                } else {
                    // Reached only when no relationship state came back. The id is read as a
                    // serializable Int from the extras, and without it nothing changes.
                    val clientId = data.extras?.getSerializable("clientId") as Int?
                    if (clientId != null) {
                        // A tap in the chooser returns only the id; the name is the picked client's own.
                        val name = data.getStringExtra("contactName") ?: presenter.dao.clientDao().findById(clientId)?.clientDisplayName()
                        // The name falls back from the extra to the stored client's display name
                        // and then to an empty string, so a client missing locally is still added,
                        // just without a name.
                        presenter.addRelatedClient(clientId, name ?: "", isFirst)
                    }
                }
            }
            REQUEST_COUPLE_RELATIONSHIP_1, REQUEST_COUPLE_RELATIONSHIP_2 -> {
                // Only the delete flag matters here; other answers from the relationship screen
                // change nothing. The flag clears the partner whose request code came back.
                if (data.getBooleanExtra("extra_delete_relationship", false)) {
                    presenter.clearCoupleRelationship(requestCode == REQUEST_COUPLE_RELATIONSHIP_1)
                }
            }
        }
    }
}
