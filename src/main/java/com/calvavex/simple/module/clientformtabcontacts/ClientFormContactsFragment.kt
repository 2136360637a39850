/*
 * Shows the visible relationships of the client being edited as a list under one sticky section
 * header, and turns taps, the add button and results from other screens into presenter calls. The
 * presenter fills the list through showContacts. A tapped row goes to presenter.openRelationship,
 * which calls back openClientForm or openContactForm. The add button starts the client chooser.
 * onActivityResult sends successful results back to the presenter, which edits the shared form
 * state. The adapter is created once per fragment, while the header observer is tied to each view:
 * setupView registers it and onDestroyView unregisters it.
 */
package com.calvavex.simple.module.clientformtabcontacts

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ClientFormContactsBinding
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.CellAdapter
import com.calvavex.simple.base.view.SimplePresenterFragment
import com.calvavex.simple.model.appointment.ClientHolder
import com.calvavex.simple.module.clientdetails.clientdetails.model.ClientFormItemState
import com.calvavex.simple.module.clientdetails.clientdetails.view.cell.ClientFormItemCell
import com.calvavex.simple.module.clientform.ClientFormArgs
import com.calvavex.simple.module.clientform.model.viewstate.ThisType
import com.calvavex.simple.module.clientform.view.adapter.SectionHeaderAdapter
import com.calvavex.simple.module.clientform.view.adapter.SectionHeaderAdapter.HeaderTitleProvider
import com.calvavex.simple.module.clientformrelationship.ClientFormRelationshipArgs
import com.calvavex.simple.module.clientformrelationship.model.ClientFormRelationshipViewState
import sticky.header.StickyHeaderItemDecoration

/**
 * The fragment is its own ContactsScreen, so the presenter calls back into it for rendering and
 * navigation.
 */
class ClientFormContactsFragment : SimplePresenterFragment<ClientFormContactsPresenter.ContactsScreen, ClientFormContactsPresenter, Parcelable, ClientFormContactsBinding>(), ClientFormContactsPresenter.ContactsScreen {
    companion object {
        fun create(): ClientFormContactsFragment {
            return ClientFormContactsFragment()
        }
    }

    /**
     * Lazy and held by the fragment, so one adapter outlives each view; the first use needs an
     * attached context.
     */
    private val adapter by lazy { CellAdapter<HeaderTitleProvider>(requireContext()) }
    /**
     * Kept so onDestroyView can unregister the observer from the adapter; it stays null until
     * setupView has run.
     */
    private var headerObserver: HeaderRefreshObserver? = null

    override fun buildPresenter(): ClientFormContactsPresenter {
        return ClientFormContactsPresenter(kodein)
    }

    override fun openClientForm(clientFormBundle: ClientFormArgs) {
        // Own request code (125): its result carries no "extra_relationship", so it must not reach
        // the contact-form branch (124), which would remove the selected relationship.
        router.openClientFormForFragment(this, clientFormBundle, 125)
    }

    override fun openContactForm(contactFormBundle: ClientFormRelationshipArgs) {
        // Request code 124; its result reaches the 124 branch of onActivityResult, where the
        // extras choose between update, delete by client id and removing the selected row.
        router.openClientFormRelationship(this, contactFormBundle, 124)
    }

    override fun showContacts(viewState: List<ClientFormItemState>) {
        adapter.setItems(viewState as List<HeaderTitleProvider>)
        // A full refresh fires onChanged, which HeaderRefreshObserver turns into a header
        // invalidation.
        adapter.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and any request code other than 123 and 124, 125 included, leave the
        // form state untouched.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // result of the client form or the contact form
                124 -> {
                    // With no intent the Bundle is empty, so delete is false and viewState is
                    // null, and the row at the presenter's selectedIndex is removed.
                    val extras = data?.extras ?: Bundle()
                    val delete = extras.getBoolean("extra_delete_relationship")
                    val viewState = extras.getSerializable("extra_relationship") as ClientFormRelationshipViewState?
                    if (viewState != null) {
                        // The presenter treats a relatedClientId of 0 as the selected row rather
                        // than a real client.
                        if (delete) {
                            presenter.removeRelationshipByClientId(viewState.relatedClientId)
                        } else {
                            presenter.updateRelationship(viewState)
                        }
                    } else {
                        presenter.removeSelectedRelationship()
                    }
                }

                // result of the contact picker
                123 -> {
                    val extras = data?.extras ?: Bundle()
                    // The picker returns either a full relationship, added as it is, or just the
                    // id and name of an existing client, from which the presenter builds one.
                    val viewState = data?.getSerializableExtra("extra_relationship") as ClientFormRelationshipViewState?
                    if (viewState != null) {
                        presenter.addRelationship(viewState)
                    } else {
                        // A missing clientId gives null and nothing is added; contactName may stay
                        // null.
                        val clientId = extras.getSerializable("clientId") as Int?
                        val contactName: String? = extras.getString("contactName")
                        if (clientId != null) {
                          presenter.addRelatedClient(clientId, contactName);
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so the observer must be removed here or a later data
        // change would invalidate the decoration of a destroyed list; clearing the adapter
        // detaches it from the old RecyclerView.
        headerObserver?.let { adapter.unregisterAdapterDataObserver(it) }
        binding.contactsList.adapter = null
        super.onDestroyView()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ClientFormContactsBinding {
        return ClientFormContactsBinding.inflate(inflater, container, false)
    }

    private fun setupView() {
        // Only "CONTACT" rows respond. Their meta value is the row's index among the visible
        // relationships, as the presenter builds it, not an index into the full list.
        adapter.registerCell(ClientFormItemState::class.java, ClientFormItemCell::class.java, ClientFormItemCell.Listener {
            if (it.context == "CONTACT") {
                presenter.openRelationship(it.meta["META_RELATED_CLIENT_ID"] as Int)
            }
        })
        binding.contactsList.adapter = adapter
        binding.contactsList.layoutManager = LinearLayoutManager(requireContext())
        // The decoration reads its section titles from the same adapter. Registering the observer
        // makes every full data change rebuild the cached headers.
        with(StickyHeaderItemDecoration(SectionHeaderAdapter(adapter, R.layout.client_details_item_header))) {
            headerObserver = HeaderRefreshObserver(this).also { adapter.registerAdapterDataObserver(it) }
            binding.contactsList.addItemDecoration(this)
        }

        binding.addContactButton.setOnClickListener { openContactPicker() }
    }

    private fun openContactPicker() {
        val viewState = presenter.stateHolder.clientFormViewState
        // Hidden relationships are left out. The remaining related ids and the form client's own
        // externalId go to the chooser.
        val relatedClients = viewState.relationships.itemsList
            .filter { !it.isHidden }
            .map { it.relatedClientId }
        val holder = ClientHolder(
            relatedClients + listOf(viewState.externalId),
            pickerType = ClientHolder.PickerType.CLIENT_AND_CONTACT,
            creationType = ThisType.CONTACT,
            isParentClient = presenter.isMinorUnsaved()
        )

        // Request code 123; the result is handled by the 123 branch of onActivityResult.
        router.openClientsChooserForFragment(this, holder, 123)
    }

}
