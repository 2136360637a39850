/*
 * Shows a client's details as a list of cells with sticky section headers, reloading the data on
 * each resume and sending taps to the view model. The view model is built from the "client_id"
 * argument that newInstance stores. displayData fills the adapter and, once the details are
 * loaded, tells the activity-scoped ClientViewModel. Navigation events from the view model come
 * back through navigate. The binding and header observer are only valid between onCreateView and
 * onDestroyView.
 */
package com.calvavex.simple.module.clientdetails.clientdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.CellAdapter
import com.calvavex.simple.base.viewmodel.BaseViewModel
import com.calvavex.simple.base.viewmodel.BaseViewModelFragment
import com.calvavex.simple.model.realm.Client
import com.calvavex.simple.module.clientdetails.clientcontacts.model.ClientContactViewState
import com.calvavex.simple.module.clientdetails.clientdetails.model.ClientDetailsScreenInfo
import com.calvavex.simple.module.clientdetails.clientdetails.model.ClientFormItemState
import com.calvavex.simple.module.clientdetails.clientdetails.view.cell.ClientContactViewStateNewCell
import com.calvavex.simple.module.clientdetails.clientdetails.view.cell.ClientFormItemCell
import com.calvavex.simple.module.clientdetails.clientdetails.viewmodel.ClientDetailsViewModel
import com.calvavex.simple.module.clientdetails.clientdetails.viewmodel.ClientDetailsViewModelFactory
import com.calvavex.simple.module.clientdetails.util.ClientContactDialogManager
import com.calvavex.simple.module.clientdetails.viewmodel.ClientViewModel
import com.calvavex.simple.module.clientform.view.adapter.SectionHeaderAdapter
import app.binding.ClientDetailsBinding
import sticky.header.StickyHeaderItemDecoration

class ClientDetailsFragment : BaseViewModelFragment<
        ClientDetailsScreenInfo,
        ClientDetailsViewModel>() {

    private var _binding: ClientDetailsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that span.
     */
    val binding get() = _binding!!

    /**
     * Lazy, so one adapter lives as long as the fragment and is reused when the view is recreated.
     */
    private val adapter: CellAdapter<SectionHeaderAdapter.HeaderTitleProvider> by lazy {
        CellAdapter(context)
    }
    private var headerObserver: HeaderObserver? = null

    private val clientViewModel: ClientViewModel by activityViewModels()

    override val viewModel: ClientDetailsViewModel by viewModels {
        // With no arguments this throws IllegalStateException on first access of viewModel. If the
        // key is missing, getInt yields 0.
        val args = checkNotNull(arguments) { "Should provide client id argument" }
        val clientId = args.getInt("client_id")
        ClientDetailsViewModelFactory(di, clientId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = ClientDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so its observer is removed here. Otherwise a new observer
        // would be added on each setupView while old ones still point at stale decorations.
        headerObserver?.let { adapter.unregisterAdapterDataObserver(it) }
        // Detaching the adapter drops the list's reference to the long-lived adapter.
        binding.list.adapter = null
        super.onDestroyView()
        // Cleared last so the binding can still be read in the lines above.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen fetches fresh data.
        viewModel.requestData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        subscribeEvent(
            viewModel.navigationLiveData,
            ::navigate
        )
    }

    private fun navigate(navigationDestination: BaseViewModel.Destination) {
        // Only these two destinations are handled; any other Destination is ignored.
        when (navigationDestination) {
            is ClientDetailsViewModel.ClientDetailsEvent.OpenClientDetails -> router
                .openClient(navigationDestination.clientId)
            is ClientDetailsViewModel.ClientDetailsEvent.EmergencyContact -> ClientContactDialogManager()
                .showPhoneDialog(
                    requireActivity(),
                    navigationDestination.phones,
                    navigationDestination.hideCallerId,
                    false
                )
        }
    }

    private fun setupView() {
        adapter.registerCell(
            ClientFormItemState::class.java, ClientFormItemCell::class.java,
            ClientFormItemCell.Listener { state: ClientFormItemState ->
                when (state.context) {
                    "CONTEXT_EMERGENCY_CONTACT" ->
                        viewModel.onEmergencyContactClick(state)
                }
            }
        )
        adapter.registerCell(
            ClientContactViewState::class.java, ClientContactViewStateNewCell::class.java,
            ClientContactViewStateNewCell.Listener { client: Client ->
                viewModel.onClientDetailsClick(client.externalId)
            }
        )
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = adapter
        val headerAdapter = SectionHeaderAdapter(adapter, R.layout.client_details_item_header)
        val decoration = StickyHeaderItemDecoration(headerAdapter)
        // The observer keeps the sticky headers in step with the adapter's items. It is stored so
        // onDestroyView can unregister it.
        headerObserver = HeaderObserver(decoration).also { adapter.registerAdapterDataObserver(it) }
        binding.list.addItemDecoration(decoration)
    }

    override fun displayData(data: ClientDetailsScreenInfo?) {
        // Null data leaves the list showing its previous items.
        data ?: return
        adapter.setItemsAndNotify(data.clientDetailsList)
        // The activity-level view model is told only once the details are flagged as loaded, not
        // on partial updates.
        if (data.isDetailsLoaded) {
            clientViewModel.onDetailClientLoaded()
        }
    }

    // Lets the header decoration refresh whenever the adapter's data changes.
    class HeaderObserver(private val decoration: StickyHeaderItemDecoration) : RecyclerView.AdapterDataObserver() {

        override fun onChanged() {
            decoration.invalidateHeaders()
        }
    }

    companion object {

        fun newInstance(clientId: Int): ClientDetailsFragment {

            val fragment = ClientDetailsFragment()

            val args = Bundle()
            // The key must match the one read when the view model is created, or the id falls back
            // to 0.
            args.putInt("client_id", clientId)
            fragment.arguments = args

            return fragment
        }
    }
}
