/*
 * Shows a searchable, filterable client list with sticky section headers and serves as the screen
 * for ConnectedClientsPresenter. The presenter pushes data back through showClients, showSubtitle
 * and showFilters. User input from the search view, the filter text and the filter dialog goes to
 * the presenter through applyFilter and refreshFilters. Behaviour depends on the host activity:
 * under MainActivity the fragment loads the toolbar avatar, toggles the drawer and bottom
 * navigation, and offers an expandable add menu; under ClientsChooserActivity it shows a back
 * arrow and a single add button configured from the chooser's ClientHolder. A global layout
 * listener is attached only while the fragment is resumed, and it hides navigation and the filter
 * text when a soft keyboard appears.
 */
package com.calvavex.simple.module.connectedclients

import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ConnectedClientsBinding
import app.pager.loadAvatar
import app.settings.AppSettings2
import com.getbase.floatingactionbutton.FloatingActionsMenu
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.CellAdapter
import com.calvavex.simple.base.view.Refreshable
import com.calvavex.simple.base.view.SimplePresenterFragment
import com.calvavex.simple.base.view.SimpleSearchView
import com.calvavex.simple.model.appointment.ClientHolder
import com.calvavex.simple.module.appointment.screens.form.AppointmentFormArgs
import com.calvavex.simple.module.client.ClientsChooserActivity
import com.calvavex.simple.module.clientform.ClientFormArgs
import com.calvavex.simple.module.clientform.model.viewstate.ThisType
import com.calvavex.simple.module.clientform.view.adapter.SectionHeaderAdapter
import com.calvavex.simple.module.connectedclients.model.viewstate.BaseClientViewState
import com.calvavex.simple.module.connectedclients.view.cell.BaseClientCell
import com.calvavex.simple.module.connectedclients.view.filterdialog.ClientsFilterController
import com.calvavex.simple.module.main.MainActivity
import sticky.header.StickyHeaderItemDecoration
import java.util.HashMap
import org.kodein.di.DI
import org.kodein.di.instance

class ConnectedClientsFragment : SimplePresenterFragment<ConnectedClientsPresenter.Screen, ConnectedClientsPresenter, Parcelable, ConnectedClientsBinding>(),
    ConnectedClientsPresenter.Screen, Refreshable {
    /**
     * Created lazily on first use and kept for the whole fragment, so it outlives each view. Its
     * HeaderTitleProvider type lets SectionHeaderAdapter read section titles from the same items.
     */
    private val adapter: CellAdapter<SectionHeaderAdapter.HeaderTitleProvider> by lazy { CellAdapter(context) }
    /**
     * A single decoration instance wraps the same adapter; showClients and setAdapterView add or
     * remove this exact object, so it must stay one shared instance.
     */
    private val stickyHeadersItemDecoration: StickyHeaderItemDecoration by lazy {
        val sha = SectionHeaderAdapter(
            adapter, R.layout.client_list_stiky_header
        )
        StickyHeaderItemDecoration(sha)
    }
    private val preferenceRepository by kodein.instance<AppSettings2>()
    /**
     * Kept in a field so refreshLayoutListener can remove the same instance it added; a fresh
     * lambda would not match the registered one.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        onKeyboardVisibilityChanged(this)
    }
    /**
     * Only onChanged is overridden, so cached headers are dropped only on whole-set changes such
     * as the notifyDataSetChanged call in showClients.
     */
    private val headersObserver = object: RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            stickyHeadersItemDecoration.invalidateHeaders()
        }
    }

    /**
     * A null query is turned into an empty string, which the presenter receives as a cleared
     * search. Opening the search view hides the drawer and up arrow; closing it restores them.
     */
    private fun initializeSearchView(searchView: SimpleSearchView) = with(searchView) {
        setOnQueryTextListener(SimpleSearchView.QueryTextListener {
            presenter.applyFilter(query = it ?: "")
        })

        setOnShownListener(SimpleSearchView.ShownListener {
            setMainNavigationVisible(!it)
        })

        if(requireActivity() is MainActivity) {
            binding.toolbarContainer.toolbar.loadAvatar(requireActivity() as MainActivity)
        }

    }

    /**
     * Does nothing when the host is not a MainActivity, because the safe cast yields null.
     */
    private fun setMainNavigationVisible(active: Boolean) = with((activity as? MainActivity)) {
        if (this != null) {
            setDrawerActive(active)
            supportActionBar?.setDisplayHomeAsUpEnabled(active)
        }
    }

    private fun onDone(filterParams: HashMap<String, String>) {
        presenter.applyFilter(filterParams)
    }

    /**
     * The chosen values reach the presenter through onDone, which calls applyFilter with the
     * edited map.
     */
    override fun showFilters(filterData: HashMap<String, String>, picker: Boolean) {
        ClientsFilterController(requireContext(), kodein, picker)
            .showFilterDialog(filterData, ::onDone)
    }



    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The menu is cleared first so that items are not duplicated if the options menu is built
        // again.
        menu.clear()
        inflater.inflate(R.menu.clients_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPause() {
        super.onPause()
        // Restores navigation on pause so that a search left open does not leave the drawer
        // disabled for the next screen.
        setMainNavigationVisible(true)
    }

    override fun onResume() {
        super.onResume()
        presenter.applyFilter()
        // Re-runs the current filter, then keeps navigation hidden if the search view is still
        // showing.
        setMainNavigationVisible(binding.toolbarContainer.searchView.visibility != View.VISIBLE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setAdapterView()
        setupBottomButtons()
        binding.connectedClientsFilterText.setOnClickListener { onFilterButtonClick(it) }
    }

    override fun refresh() {
        // Guarded by isAdded because requireActivity throws once the fragment is detached.
        if(isAdded) {
            presenter.applyFilter()
            if(requireActivity() is MainActivity) {
                binding.toolbarContainer.toolbar.loadAvatar(requireActivity() as MainActivity)
            } else if(requireActivity() is ClientsChooserActivity) {
                binding.toolbarContainer.toolbar.setNavigationIcon(R.drawable.back_btn)
                binding.toolbarContainer.toolbar.setNavigationOnClickListener { onBackButtonClick(it) }
            }
            updateTitle()
        }
    }

    override fun kodeinModuleBuilder(): DI.Builder.() -> Unit = {
        import(connectedClientsModule(kodein))
    }

    override fun showSubtitle(filter: String) {
        binding.connectedClientsFilterText.text = getString(R.string.filter_holder_text, filter)
    }

    override fun buildPresenter(): ConnectedClientsPresenter {
        // The holder is null when newInstance was called without one; the nullable cast accepts
        // that, and the presenter gets the value as is.
        return ConnectedClientsPresenter(kodein, requireNotNull(arguments).getSerializable(KEY_CLIENT_HOLDER) as ClientHolder?)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ConnectedClientsBinding {
        return ConnectedClientsBinding.inflate(inflater, container, false)
    }

    /**
     * The title comes from the filter's "Type" key and is null if that key is absent. It is used
     * in the empty-view text and the search hint. Example: an empty list with search text "ann"
     * shows the no-search-results message, while an empty list with no search text shows the
     * empty-search message.
     */
    override fun showClients(convert: List<BaseClientViewState>, filter: HashMap<String, String>) = with(binding) {

        val title :String? = filter["Type"]
        adapter.setItems(convert)
        adapter.notifyDataSetChanged()
        when {
            convert.isEmpty() -> {
                clientsEmptyView.visibility = View.VISIBLE
                if (toolbarContainer.searchView.text.isNullOrEmpty()) {
                    clientsEmptyViewText.text = getString(R.string.client_empty_view_empty_search, title)
                } else {
                    clientsEmptyViewText.text = getString(R.string.client_empty_view_no_search_results, title)
                }
            }
            else -> clientsEmptyView.visibility = View.GONE
        }
        // The recently viewed list is shown without sticky headers. For any other type, the
        // decoration is re-added only when the list has no decorations, so it is never added
        // twice.
        if (title == "Recently Viewed Clients") {
            binding.clients.removeItemDecoration(stickyHeadersItemDecoration)
        } else {
            if (binding.clients.itemDecorationCount == 0) {
                binding.clients.addItemDecoration(stickyHeadersItemDecoration)
            }
        }
        toolbarContainer.searchView.hint = getString(R.string.client_search_query_hint, title)
    }


    /**
     * The search view is bound only if the inflated menu contains the clientsSearch item.
     */
    private fun setupToolbar() {
        setHasOptionsMenu(true)

        with(binding.toolbarContainer) {
            toolbar.inflateMenu(R.menu.clients_menu)
            toolbar.menu.findItem(R.id.clientsSearch)?.let {
                searchView.setMenuItem(it)
                initializeSearchView(searchView)
            }
            toolbar.setTitle(R.string.clients_and_contacts_title)

            if(requireActivity() is MainActivity) {
                toolbar.loadAvatar(requireActivity() as MainActivity)
            } else if(requireActivity() is ClientsChooserActivity) {
                toolbar.setNavigationIcon(R.drawable.back_btn)
                toolbar.setNavigationOnClickListener { onNavigationBackClick(it) }
            }
        }
    }

    private fun updateTitle() {
        // The title changes only when the chooser's holder is of type CONTACT. The creation type
        // is read from the activity's holder, but isCouple is read from the presenter's holder.
        if((activity as? ClientsChooserActivity)?.clientHolder?.creationType == ThisType.CONTACT) {
            binding.toolbarContainer.toolbar.setTitle(if(presenter.clientHolder?.isCouple == true) R.string.add_client else R.string.add_contact_title)
        } else {
            binding.toolbarContainer.toolbar.setTitle(R.string.clients_and_contacts_title)
        }
    }

    private fun setAdapterView() {
        val clientsBanding = binding
        // A cell click casts the activity to OnClientClickListener, so the host must implement
        // that interface or the click throws a ClassCastException.
        adapter.registerCell(
            BaseClientViewState::class.java,
            BaseClientCell::class.java,
            BaseClientCell.Listener {
                (activity as OnClientClickListener).onClientClick(it.baseClientId)
            }
        )
        clientsBanding.clients.layoutManager = LinearLayoutManager(requireContext())
        clientsBanding.clients.adapter = adapter
        // Registration here is paired with unregistering in onDestroyView; registering the same
        // observer twice throws an IllegalStateException.
        adapter.registerAdapterDataObserver(headersObserver)
        clientsBanding.clients.addItemDecoration(stickyHeadersItemDecoration)
    }

    /**
     * The adapter outlives the view, so it is detached from the old RecyclerView and its observer
     * is removed before the view is torn down. This lets a new view call setAdapterView again.
     */
    override fun onDestroyView() {
        adapter.unregisterAdapterDataObserver(headersObserver)
        binding.clients.adapter = null
        super.onDestroyView()
    }

    private fun setupBottomButtons() = with(binding) {
        // Chooser hosts get a single add button. Other hosts get the expandable menu, whose
        // semi-transparent holder follows the menu's expanded state, starting from its current
        // isExpanded value.
        if (activity is ClientsChooserActivity) {
            fabAdd.setOnClickListener { onChooserAddClick(it) }
            fabExtended.addMenu.visibility = View.GONE
            fabAdd.visibility = View.VISIBLE
        } else {
            fabExtended.addMenu.visibility = View.VISIBLE
            fabAdd.visibility = View.GONE
            binding.fabExtended.semiTransparentHolder.visibility =
                if (binding.fabExtended.addMenu.isExpanded)
                    View.VISIBLE
                else
                    View.GONE
            binding.fabExtended.addMenu.setOnFloatingActionsMenuUpdateListener(object : FloatingActionsMenu.OnFloatingActionsMenuUpdateListener {
                override fun onMenuCollapsed() {
                    binding.fabExtended.semiTransparentHolder.visibility = View.GONE
                }

                override fun onMenuExpanded() {
                    binding.fabExtended.semiTransparentHolder.visibility = View.VISIBLE
                }
            })
            fabAdd.visibility = View.GONE
            fabExtended.addSessionButton.setOnClickListener { onNewClientFabClick(it) }
            fabExtended.addEventButton.setOnClickListener { onNewAppointmentFabClick(it) }
            fabExtended.addClientButton.setOnClickListener { onNewClientFormFabClick(it) }
        }
    }

    private fun openAppointmentForm(isNonClient: Boolean) {
        // Request code 100 identifies results from the appointment form.
        router.openAppointmentForm(requireActivity(), AppointmentFormArgs(isNonClient = isNonClient), 100)
    }

    private fun onChooserAddClick(v: View) {
        // Example: a holder with isCouple true gives newClient true and hasContacts true. A null
        // holder gives type ADULT and both flags false. emailProvided is true here, because this
        // handler is wired only under the chooser.
        val holder = (activity as ClientsChooserActivity).clientHolder
        router.openClientForm(
            requireActivity(), ClientFormArgs(
                0,
                emailProvided = this.activity is ClientsChooserActivity,
                thisType = holder?.creationType ?: ThisType.ADULT,
                newClient = (holder?.isParentClient == true || holder?.isCouple == true),
                hasContacts = holder?.isCouple == true
            ),
            241
        )
    }

    /**
     * Collapsing first also hides the semi-transparent holder through the menu update listener.
     * This button opens the appointment form with isNonClient false.
     */
    private fun onNewClientFabClick(v: View) {
        binding.fabExtended.addMenu.collapse()
        openAppointmentForm(false)
    }

    /**
     * The same flow as the handler above, but it passes isNonClient true.
     */
    private fun onNewAppointmentFabClick(v: View) {
        binding.fabExtended.addMenu.collapse()
        openAppointmentForm(true)
    }

    private fun onNewClientFormFabClick(v: View) {
        binding.fabExtended.addMenu.collapse()
        // Uses request code 241, the same one used by the chooser's add button.
        router.openClientForm(
            requireActivity(),
            ClientFormArgs(0, emailProvided = activity is ClientsChooserActivity),
            241
        )
    }

    private fun onFilterButtonClick(v: View) {
        presenter.refreshFilters()
    }

    private fun onBackButtonClick(v: View) {
        activity?.finish()
    }

    private fun onNavigationBackClick(v: View) {
        activity?.finish()
    }

    /**
     * Takes the fragment as a parameter because it is called from the layoutListener lambda.
     */
    private fun onKeyboardVisibilityChanged(fragment: ConnectedClientsFragment) {
        val r = Rect()

        fragment.view?.getWindowVisibleDisplayFrame(r)
        val screenHeight = fragment.view?.rootView?.height ?: 0

        // r.bottom is the position above soft keypad or device button.
        // if keypad is shown, the r.bottom is smaller than that before.
        val keypadHeight = screenHeight - (r.bottom - r.top)
        // Example: a root height of 2000 and a visible frame from 0 to 1100 give 900, which is
        // above 500, so the keyboard counts as open. If the view is null, the height is 0 and the
        // rectangle stays empty, so the result is 0 and the keyboard counts as closed.
        if (keypadHeight > 500) {
            // keyboard is opened
            if (fragment.activity is MainActivity) {
                (fragment.activity as MainActivity).hideBottomNav()
            }
            fragment.binding.connectedClientsFilterText.visibility = View.GONE
        } else {
            // keyboard is closed
            if (fragment.activity is MainActivity) {
                (fragment.activity as MainActivity).showBottomNav()
            }
            fragment.binding.connectedClientsFilterText.visibility = View.VISIBLE
        }
    }

    /**
     * The listener is attached only when the fragment is resumed and the caller reports it
     * visible; every other case removes it.
     */
    private fun refreshLayoutListener(isVisibleToUser: Boolean) {
        if (isResumed && isVisibleToUser) {
            view?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
        } else {
            view?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The resume event passes true and the pause event passes false, so the keyboard listener
        // exists only between resume and pause.
        lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun onPagePause() = refreshLayoutListener(false)

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onPageResume() = refreshLayoutListener(true)
        })
    }

    /**
     * Implemented by the host activity, which receives the baseClientId of the tapped cell.
     */
    fun interface OnClientClickListener {
        fun onClientClick(clientId: Int)

    }
    companion object Factory2 {

        private const val KEY_CLIENT_HOLDER = "clientHolder"

        /**
         * An arguments bundle is always set, even when the holder is null, so buildPresenter's
         * requireNotNull check passes; creating the fragment any other way leaves arguments null
         * and makes that call throw.
         */
        fun newInstance(holder: ClientHolder? = null): ConnectedClientsFragment {
            val fragment = ConnectedClientsFragment()
            val args = Bundle()
            args.putSerializable(KEY_CLIENT_HOLDER, holder)
            fragment.arguments = args
            return fragment
        }
    }

}
