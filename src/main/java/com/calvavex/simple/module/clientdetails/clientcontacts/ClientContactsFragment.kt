/*
 * Shows a client's contacts in a scrolling list and turns a tap on a contact into opening that
 * client's details. The client id travels as a fragment argument into the view-model factory. Each
 * resume asks the view model for data, which comes back through displayData. That fills the
 * adapter and signals the activity-scoped ClientViewModel. Navigation events are observed once the
 * view exists and are mapped to router calls.
 */
package com.calvavex.simple.module.clientdetails.clientcontacts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvavex.simple.adapter.base.CellAdapter
import com.calvavex.simple.base.viewmodel.BaseViewModel
import com.calvavex.simple.base.viewmodel.BaseViewModelFragment
import com.calvavex.simple.model.realm.Client
import com.calvavex.simple.module.clientdetails.clientcontacts.model.ClientContactViewState
import com.calvavex.simple.module.clientdetails.clientcontacts.viewmodel.ClientContactsViewModel
import com.calvavex.simple.module.clientdetails.clientcontacts.viewmodel.ClientContactsViewModelFactory
import com.calvavex.simple.module.clientdetails.clientdetails.view.cell.ClientContactViewStateNewCell
import com.calvavex.simple.module.clientdetails.viewmodel.ClientViewModel
import app.binding.ClientContactsBinding

class ClientContactsFragment : BaseViewModelFragment<List<ClientContactViewState>, ClientContactsViewModel>() {

    /**
     * Set in onCreateView; reading binding before then throws because of the non-null assertion.
     */
    private var _binding: ClientContactsBinding? = null
    private val binding: ClientContactsBinding
        get() = _binding!!
    /**
     * Built lazily on first access, which happens in setupRecyclerView.
     */
    private val adapter: CellAdapter<ClientContactViewState> by lazy { CellAdapter(context) }
    /**
     * Scoped to the host activity so the loaded signal reaches whatever else shares that activity.
     */
    private val clientViewModel: ClientViewModel by activityViewModels()

    override val viewModel: ClientContactsViewModel by viewModels {
        // Runs on first access of viewModel; fails with this message when the fragment was created
        // without arguments instead of through newInstance.
        val clientId = checkNotNull(arguments) { "Should provide client id argument" }.getInt(KEY_CLIENT_ID)
        ClientContactsViewModelFactory(di, clientId)
    }

    companion object {

        private const val KEY_CLIENT_ID = "client_id"

        /**
         * Stores the id under KEY_CLIENT_ID, the same key the viewModel factory reads back.
         */
        fun newInstance(clientId: Int): ClientContactsFragment {
            val fragment = ClientContactsFragment()
            val args = Bundle()
            args.putInt(KEY_CLIENT_ID, clientId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun displayData(data: List<ClientContactViewState>?) {
        // A null list is ignored; any non-null list, even an empty one, replaces the items and
        // signals loaded.
        data ?: return
        adapter.setItemsAndNotify(data)
        notifyClientLoaded()
    }

    fun notifyClientLoaded() {
        clientViewModel.onDetailClientLoaded()
    }

    private fun navigate(destination: BaseViewModel.Destination) {
        // Only OpenClientDetails is handled; any other destination does nothing.
        when (destination) {
            is ClientContactsViewModel.ClientContactsEvent.OpenClientDetails -> router.openClient(destination.clientId)
        }
    }

    private fun setupRecyclerView() {
        // Tapping a contact cell passes the client's externalId to the view model, which emits the
        // navigation event.
        adapter.registerCell(
            ClientContactViewState::class.java,
            ClientContactViewStateNewCell::class.java,
            ClientContactViewStateNewCell.Listener { client: Client -> viewModel.onClientDetailsClick(client.externalId) }
        )

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        _binding = ClientContactsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        // Subscribed after setupRecyclerView so the list and its click listener exist before
        // events arrive.
        subscribeEvent(viewModel.navigationLiveData) { navigate(it) }
    }

    override fun onResume() {
        super.onResume()
        // Requests data on every resume, so the list reloads when returning from another screen.
        viewModel.requestData()
    }

}
